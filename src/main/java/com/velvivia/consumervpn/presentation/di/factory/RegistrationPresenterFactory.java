package com.velvivia.consumervpn.presentation.di.factory;

import android.content.res.Resources;

import app.billing.service.BillingService;

import app.update.UpdateRepository;

import com.velvivia.consumervpn.presentation.features.registration.purchase2.PurchasePresenter;

import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for PurchasePresenter. It resolves four dependencies and hands them to
 * ScreenPresenterModule.provideRegistrationPresenter.
 */
@SuppressWarnings("all")
public final class RegistrationPresenterFactory implements Provider<PurchasePresenter> {
  private final ScreenPresenterModule module;

  private final Provider<BillingService> vpnSdkProvider;

  private final Provider<UpdateRepository> settingsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Resources> resourcesProvider;

  public RegistrationPresenterFactory(ScreenPresenterModule module,
      Provider<BillingService> vpnSdkProvider, Provider<UpdateRepository> settingsProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.vpnSdkProvider = vpnSdkProvider;
    this.settingsProvider = settingsProvider;
    this.schedulerProvider = schedulerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PurchasePresenter get() {
    // Every get() resolves all four providers again and runs the module method again.
    // vpnSdkProvider supplies the BillingService and settingsProvider supplies the
    // UpdateRepository, in that argument order.
    return provideRegistrationPresenter(module, vpnSdkProvider.get(), settingsProvider.get(), schedulerProvider.get(), resourcesProvider.get());
  }

  public static RegistrationPresenterFactory create(ScreenPresenterModule module,
      Provider<BillingService> vpnSdkProvider, Provider<UpdateRepository> settingsProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Resources> resourcesProvider) {
    return new RegistrationPresenterFactory(module, vpnSdkProvider, settingsProvider, schedulerProvider, resourcesProvider);
  }

  public static PurchasePresenter provideRegistrationPresenter(ScreenPresenterModule instance,
      BillingService vpnSdk, UpdateRepository settingsRepository, SchedulerProvider schedulers,
      Resources resources) {
    // If the module returns null, this throws NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.provideRegistrationPresenter(vpnSdk, settingsRepository, schedulers, resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
