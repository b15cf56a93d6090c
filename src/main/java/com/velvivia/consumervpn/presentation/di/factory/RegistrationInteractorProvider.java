/*
 * Stores three Providers for the scheduler, billing service and price formatter. On each get() it
 * resolves them in that order and passes them to the static provideRegistrationInteractor, which
 * calls the module and rejects a null result. If priceFormatter is an ApiClientProvider, every
 * get() here receives a freshly built MonthlyPriceFormatter.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionPlanPresenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.pricing.PriceFormatter;
import app.billing.service.BillingService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SubscriptionPlanPresenter from ScreenPresenterModule.subscriptionPlanPresenter. The
 * PriceFormatter it takes is the type that ApiModule binds.
 */
public final class RegistrationInteractorProvider implements Provider<SubscriptionPlanPresenter> {
  private final ScreenPresenterModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BillingService> billingService;

  /**
   * Resolved on each get(); the implementation comes from whatever Provider is passed in, not from
   * this class.
   */
  private final Provider<PriceFormatter> priceFormatter;

  public RegistrationInteractorProvider(ScreenPresenterModule module,
      Provider<SchedulerProvider> schedulerProvider, Provider<BillingService> billingService,
      Provider<PriceFormatter> priceFormatter) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.billingService = billingService;
    this.priceFormatter = priceFormatter;
  }

  public static RegistrationInteractorProvider create(ScreenPresenterModule module,
      Provider<SchedulerProvider> schedulerProvider, Provider<BillingService> billingService,
      Provider<PriceFormatter> priceFormatter) {
    return new RegistrationInteractorProvider(module, schedulerProvider, billingService, priceFormatter);
  }

  public static SubscriptionPlanPresenter provideRegistrationInteractor(ScreenPresenterModule instance,
      SchedulerProvider schedulerProvider, BillingService billingService,
      PriceFormatter priceFormatter) {
    // The arguments follow subscriptionPlanPresenter's parameter order; a null return raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.subscriptionPlanPresenter(schedulerProvider, billingService, priceFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionPlanPresenter get() {
    // Each Provider is called once per invocation. An exception from one propagates, and the
    // presenter is not built.
    return provideRegistrationInteractor(module, schedulerProvider.get(), billingService.get(), priceFormatter.get());
  }
}
