/*
 * Provider of SplashPresenter. Each get() resolves a SchedulerProvider, a ServerStore and an
 * ErrorReporter and has PresenterModule.provideSplashPresenter build the presenter from them. It
 * keeps no instance, so each get() calls the module again. proxyProvide's null check turns a null
 * presenter into a NullPointerException.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import app.server.ServerStore;
import com.velvivia.consumervpn.presentation.features.splash.SplashPresenter;
import com.velvivia.consumervpn.presentation.util.ErrorReporter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Provider<SplashPresenter> {
  /**
   * PresenterModule is the module installed in SessionSubcomponent.
   */
  private final PresenterModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Handed to the module as its serverCache parameter.
   */
  private final Provider<ServerStore> serverStoreProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  public SplashPresenterFactory(
      PresenterModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ServerStore> serverStoreProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.serverStoreProvider = serverStoreProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public SplashPresenter get() {
    // Resolved in parameter order: scheduler, server store, error reporter. If one provider
    // throws, the later ones are not called.
    return proxyProvide(
        module,
        schedulerProvider.get(),
        serverStoreProvider.get(),
        errorReporterProvider.get());
  }

  public static SplashPresenterFactory create(
      PresenterModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ServerStore> serverStoreProvider,
      Provider<ErrorReporter> errorReporterProvider) {
    // Same as the constructor; no argument is null-checked.
    return new SplashPresenterFactory(
        module, schedulerProvider, serverStoreProvider, errorReporterProvider);
  }

  /** Proxies {@link PresenterModule#provideSplashPresenter(SchedulerProvider, ServerStore, ErrorReporter)}. */
  public static SplashPresenter proxyProvide(PresenterModule instance,
      SchedulerProvider schedulerProvider, ServerStore serverCache, ErrorReporter errorReporter) {
    // Only the returned presenter is checked; null arguments reach provideSplashPresenter
    // unchanged.
    return Preconditions.checkNotNull(instance.provideSplashPresenter(schedulerProvider, serverCache, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
