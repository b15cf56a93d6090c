/*
 * Sets the featureNavigator field on a MyGdataDialogFragment. injectMembers asks the provider for
 * one instance per call and passes it to the static setter, which writes the field.
 */
package com.velvivia.consumervpn.presentation.mygdata;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFeatureInjector implements MembersInjector<MyGdataDialogFragment> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public LoginFeatureInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(MyGdataDialogFragment instance) {
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectFeatureNavigator(MyGdataDialogFragment instance,
      FeatureNavigator featureNavigator) {
    // The direct assignment needs featureNavigator to be visible from this package.
    instance.featureNavigator = featureNavigator;
  }
}
