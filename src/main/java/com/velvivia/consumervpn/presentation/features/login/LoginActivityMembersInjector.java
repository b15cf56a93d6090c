/*
 * Dagger members injector for LoginActivity. It gets a FeatureNavigator from the supplied provider
 * and writes it straight into the activity's field.
 */
package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public LoginActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Asks the provider for a navigator on every call, so scoping decides whether instances are
    // shared.
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  /**
   * Static so generated components can inject the field without an injector instance.
   */
  public static void injectFeatureNavigator(LoginActivity instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
