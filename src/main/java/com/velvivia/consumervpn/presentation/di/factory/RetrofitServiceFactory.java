/*
 * Turns a Retrofit instance into a LicenseApi. get() resolves Retrofit and passes it to
 * UpdateManagerModule.provideLicenseApi, and it throws NullPointerException if the module returns
 * null. Nothing is cached here, so each get() asks the module again.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import app.licensing.network.LicenseApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provider for LicenseApi, built by UpdateManagerModule.provideLicenseApi from the Retrofit
 * instance.
 */
@SuppressWarnings("all")
public final class RetrofitServiceFactory implements Provider<LicenseApi> {
  private final UpdateManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(UpdateManagerModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LicenseApi get() {
    // Retrofit is resolved lazily on each get(), not when the factory is built.
    return provideApiService(module, retrofitProvider.get());
  }

  public static RetrofitServiceFactory create(UpdateManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form for callers that already hold a Retrofit; it applies the same null check as get().
   */
  public static LicenseApi provideApiService(UpdateManagerModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideLicenseApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
