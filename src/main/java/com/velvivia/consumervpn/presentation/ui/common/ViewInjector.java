package com.velvivia.consumervpn.presentation.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fields are written directly, so accountUrl and inAppPurchase must stay visible to this package.
 */
public final class ViewInjector implements MembersInjector<ViewFragment> {
  private final Provider<app.location.translate.CityTranslator> accountUrlProvider;
  private final Provider<app.location.translate.CountryTranslator> inAppPurchaseProvider;

  public ViewInjector(Provider<app.location.translate.CityTranslator> accountUrlProvider,
      Provider<app.location.translate.CountryTranslator> inAppPurchaseProvider) {
    this.accountUrlProvider = accountUrlProvider;
    this.inAppPurchaseProvider = inAppPurchaseProvider;
  }

  /**
   * Each injection calls get() once per provider, accountUrl first and then inAppPurchase.
   */
  @Override
  public void injectMembers(ViewFragment instance) {
    injectFirstDependency(instance, accountUrlProvider.get());
    injectSecondDependency(instance, inAppPurchaseProvider.get());
  }

  public static void injectFirstDependency(ViewFragment instance,
      app.location.translate.CityTranslator accountUrl) {
    instance.accountUrl = accountUrl;
  }

  public static void injectSecondDependency(ViewFragment instance,
      app.location.translate.CountryTranslator inAppPurchase) {
    instance.inAppPurchase = inAppPurchase;
  }
}
