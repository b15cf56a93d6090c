package com.velvivia.consumervpn.presentation.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fields are written directly, so accountUrl and inAppPurchase must stay visible to this package.
 */
public final class ViewInjector implements MembersInjector<ViewFragment> {
  private final Provider<j.j.a.a.g.a.a> accountUrlProvider;
  private final Provider<j.j.a.a.g.a.b> inAppPurchaseProvider;

  public ViewInjector(Provider<j.j.a.a.g.a.a> accountUrlProvider,
      Provider<j.j.a.a.g.a.b> inAppPurchaseProvider) {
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
      j.j.a.a.g.a.a accountUrl) {
    instance.accountUrl = accountUrl;
  }

  public static void injectSecondDependency(ViewFragment instance,
      j.j.a.a.g.a.b inAppPurchase) {
    instance.inAppPurchase = inAppPurchase;
  }
}
