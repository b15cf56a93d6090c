/*
 * Four Providers are stored at construction and called only inside get(), which passes their
 * results to the static provideLoginPresenter; that method can also be called directly with ready
 * objects.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import com.velvivia.consumervpn.presentation.features.login.LoginPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.gdata.service.GDataAccountService;
import app.billing.service.BillingService;
import app.server.ServerStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LoginPresenter from ScreenPresenterModule.loginPresenter, built with a scheduler, the
 * account service, the server store and billing.
 */
public final class LoginPresenterProvider implements Provider<LoginPresenter> {
  private final ScreenPresenterModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<GDataAccountService> gDataAccountService;

  private final Provider<ServerStore> serverStore;

  private final Provider<BillingService> billingService;

  /**
   * Keeps the Providers unresolved, so constructing this factory builds nothing.
   */
  public LoginPresenterProvider(ScreenPresenterModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GDataAccountService> gDataAccountService, Provider<ServerStore> serverStore,
      Provider<BillingService> billingService) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.gDataAccountService = gDataAccountService;
    this.serverStore = serverStore;
    this.billingService = billingService;
  }

  /**
   * Same as the constructor; the argument order must match it.
   */
  public static LoginPresenterProvider create(ScreenPresenterModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<GDataAccountService> gDataAccountService, Provider<ServerStore> serverStore,
      Provider<BillingService> billingService) {
    return new LoginPresenterProvider(module, schedulerProvider, gDataAccountService, serverStore, billingService);
  }

  public static LoginPresenter provideLoginPresenter(ScreenPresenterModule instance,
      SchedulerProvider schedulerProvider, GDataAccountService gDataAccountService,
      ServerStore serverStore, BillingService billingService) {
    // Forwards the arguments in loginPresenter's parameter order and turns a null return into a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.loginPresenter(schedulerProvider, gDataAccountService, serverStore, billingService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginPresenter get() {
    // Resolves each dependency afresh on every call, in argument order from the scheduler to the
    // billing service. An exception from any Provider propagates, and no presenter is built.
    return provideLoginPresenter(module, schedulerProvider.get(), gDataAccountService.get(), serverStore.get(), billingService.get());
  }
}
