/*
 * Fills the featureNavigator field of SettingsFragment. injectMembers asks the Provider for a
 * value on each call, while injectFeatureNavigator assigns a navigator it is given directly,
 * without using a Provider.
 */
package com.velvivia.consumervpn.presentation.settings;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsMembersInjector implements MembersInjector<SettingsFragment> {
  @Override
  public void injectMembers(SettingsFragment instance) {
    instance.featureNavigator = this.featureNavigatorProvider.get();
  }

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SettingsMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  public static void injectFeatureNavigator(SettingsFragment fragment, FeatureNavigator featureNavigator) {
    fragment.featureNavigator = featureNavigator;
  }

}
