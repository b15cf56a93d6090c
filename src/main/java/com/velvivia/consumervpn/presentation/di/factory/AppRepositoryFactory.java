package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;

import app.connection.BillingManager;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BillingManager from provideBillingManager, with Application and SchedulerProvider
 * resolved on each get(). It keeps no instance, so each get() calls the module again.
 */
public final class AppRepositoryFactory implements Provider<BillingManager> {
  private final VpnModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AppRepositoryFactory(
      VpnModule module,
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BillingManager get() {
    return proxyProvide(
        module,
        applicationProvider.get(),
        schedulerProvider.get());
  }

  public static AppRepositoryFactory create(
      VpnModule module,
      Provider<Application> applicationProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AppRepositoryFactory(module, applicationProvider, schedulerProvider);
  }

  /** Proxies {@link VpnModule#provideBillingManager(Application, SchedulerProvider)}. */
  public static BillingManager proxyProvide(VpnModule instance, Application application,
      SchedulerProvider schedulerProvider) {
    // A null from provideBillingManager throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBillingManager(application, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
