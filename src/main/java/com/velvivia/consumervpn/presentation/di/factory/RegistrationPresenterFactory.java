/*
 * Produces a PurchasePresenter by passing a billing service, an update repository, a scheduler
 * provider and Android Resources to ScreenPresenterModule.provideRegistrationPresenter. The
 * providers are stored at construction and only read inside get(), so a failing provider shows up
 * when a presenter is first requested, not when the factory is made. The static
 * provideRegistrationPresenter does the same build for callers that already hold the four values.
 */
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
  /**
   * Module reference whose provideRegistrationPresenter builds the presenter.
   */
  private final ScreenPresenterModule module;

  private final Provider<BillingService> billingServiceProvider;

  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Android Resources, passed straight through to the module.
   */
  private final Provider<Resources> resourcesProvider;

  public RegistrationPresenterFactory(ScreenPresenterModule module,
      Provider<BillingService> billingServiceProvider, Provider<UpdateRepository> updateRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.billingServiceProvider = billingServiceProvider;
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PurchasePresenter get() {
    // Every get() resolves all four providers again and runs the module method again.
    return provideRegistrationPresenter(module, billingServiceProvider.get(), updateRepositoryProvider.get(), schedulerProvider.get(), resourcesProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same five arguments in the same order.
   */
  public static RegistrationPresenterFactory create(ScreenPresenterModule module,
      Provider<BillingService> billingServiceProvider, Provider<UpdateRepository> updateRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Resources> resourcesProvider) {
    return new RegistrationPresenterFactory(module, billingServiceProvider, updateRepositoryProvider, schedulerProvider, resourcesProvider);
  }

  public static PurchasePresenter provideRegistrationPresenter(ScreenPresenterModule instance,
      BillingService billingService, UpdateRepository updateRepository, SchedulerProvider schedulers,
      Resources resources) {
    // The four values are forwarded in parameter order. A null return from the module throws
    // NullPointerException with the message below instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideRegistrationPresenter(billingService, updateRepository, schedulers, resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
