/*
 * Supplies a PriceFormatter through ApiModule.provideApiClient, which builds a new
 * MonthlyPriceFormatter on each call, so every get() here returns a fresh formatter.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import app.pricing.PriceFormatter;

import javax.inject.Provider;

public final class ApiClientProvider implements Provider<PriceFormatter> {
  private final ApiModule module;

  public ApiClientProvider(ApiModule module) {
    this.module = module;
  }

  public static ApiClientProvider create(ApiModule module) {
    return new ApiClientProvider(module);
  }

  public static PriceFormatter provideApiClient(ApiModule instance) {
    // Dagger's check throws a NullPointerException with this message if the module ever returns
    // null.
    return Preconditions.checkNotNull(instance.provideApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PriceFormatter get() {
    return provideApiClient(module);
  }
}
