package com.velvivia.consumervpn.presentation.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fields are assigned directly, so inAppPurchase and username on ControllerFragment must stay
 * package-visible.
 */
public final class ControllerInjector implements MembersInjector<ControllerFragment> {
  private final Provider<app.location.translate.CityTranslator> inAppPurchaseProvider;
  private final Provider<app.location.translate.CountryTranslator> usernameProvider;

  public ControllerInjector(Provider<app.location.translate.CityTranslator> inAppPurchaseProvider,
      Provider<app.location.translate.CountryTranslator> usernameProvider) {
    this.inAppPurchaseProvider = inAppPurchaseProvider;
    this.usernameProvider = usernameProvider;
  }

  /**
   * Each injection calls get() once on each provider, inAppPurchase before username.
   */
  @Override
  public void injectMembers(ControllerFragment instance) {
    injectFirstDependency(instance, inAppPurchaseProvider.get());
    injectSecondDependency(instance, usernameProvider.get());
  }

  public static void injectFirstDependency(ControllerFragment instance,
      app.location.translate.CityTranslator inAppPurchase) {
    instance.inAppPurchase = inAppPurchase;
  }

  public static void injectSecondDependency(ControllerFragment instance,
      app.location.translate.CountryTranslator username) {
    instance.username = username;
  }
}
