package com.velvivia.consumervpn.presentation.features.registration;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseActivityMembersInjector implements MembersInjector<PurchaseActivity> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public PurchaseActivityMembersInjector(Provider<FeatureNavigator> featureNavigatorProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(PurchaseActivity instance) {
    // Fetches a fresh value from the provider on each injection.
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the field must stay non-private.
   */
  public static void injectFeatureNavigator(PurchaseActivity instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
