/*
 * Holds four Providers and resolves them only in get(), in the order billing, account service,
 * scheduler, Resources, then hands the objects to the static provideRegistrationPresenter. That
 * static method calls the module's registrationPresenter and turns a null return into an
 * exception, so callers with the objects already in hand can use it directly.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import app.gdata.service.GDataAccountService;
import app.billing.service.BillingService;
import com.velvivia.consumervpn.presentation.features.registration.purchase.PurchasePresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import javax.inject.Provider;

/**
 * Supplies a PurchasePresenter, built by ScreenPresenterModule.registrationPresenter from billing, the
 * account service, a scheduler and Android Resources.
 */
public final class RegistrationPresenterProvider implements Provider<PurchasePresenter> {
  private final ScreenPresenterModule module;

  private final Provider<BillingService> billingService;

  private final Provider<GDataAccountService> gDataAccountService;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Android Resources Provider; because it is resolved on each get(), the presenter receives
   * whatever Resources that Provider yields at that moment.
   */
  private final Provider<Resources> resources;

  /**
   * Stores the Providers only; it does not call them.
   */
  public RegistrationPresenterProvider(ScreenPresenterModule module,
      Provider<BillingService> billingService,
      Provider<GDataAccountService> gDataAccountService,
      Provider<SchedulerProvider> schedulerProvider, Provider<Resources> resources) {
    this.module = module;
    this.billingService = billingService;
    this.gDataAccountService = gDataAccountService;
    this.schedulerProvider = schedulerProvider;
    this.resources = resources;
  }

  public static RegistrationPresenterProvider create(ScreenPresenterModule module,
      Provider<BillingService> billingService,
      Provider<GDataAccountService> gDataAccountService,
      Provider<SchedulerProvider> schedulerProvider, Provider<Resources> resources) {
    return new RegistrationPresenterProvider(module, billingService, gDataAccountService, schedulerProvider, resources);
  }

  public static PurchasePresenter provideRegistrationPresenter(ScreenPresenterModule instance,
      BillingService billingService, GDataAccountService gDataAccountService,
      SchedulerProvider schedulerProvider, Resources resources) {
    // Dagger's check throws a NullPointerException with this message if registrationPresenter
    // returns null.
    return Preconditions.checkNotNull(instance.registrationPresenter(billingService, gDataAccountService, schedulerProvider, resources), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PurchasePresenter get() {
    // When a dependency is added, keep the argument order here aligned with
    // provideRegistrationPresenter's parameters.
    return provideRegistrationPresenter(module, billingService.get(), gDataAccountService.get(), schedulerProvider.get(), resources.get());
  }
}
