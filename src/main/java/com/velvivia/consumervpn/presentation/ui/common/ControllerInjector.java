package com.velvivia.consumervpn.presentation.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fields are assigned directly, so inAppPurchase and username on ControllerFragment must stay
 * package-visible.
 */
public final class ControllerInjector implements MembersInjector<ControllerFragment> {
  private final Provider<j.j.a.a.g.a.a> inAppPurchaseProvider;
  private final Provider<j.j.a.a.g.a.b> usernameProvider;

  public ControllerInjector(Provider<j.j.a.a.g.a.a> inAppPurchaseProvider,
      Provider<j.j.a.a.g.a.b> usernameProvider) {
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
      j.j.a.a.g.a.a inAppPurchase) {
    instance.inAppPurchase = inAppPurchase;
  }

  public static void injectSecondDependency(ControllerFragment instance,
      j.j.a.a.g.a.b username) {
    instance.username = username;
  }
}
