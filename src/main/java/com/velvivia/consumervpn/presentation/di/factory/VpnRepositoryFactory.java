/*
 * Supplies a LicenseClient built from a LicenseApi and a ServerUrlResolver, the same types that
 * RetrofitServiceFactory and LocaleConfigFactory provide. get() resolves both and passes them to
 * UpdateManagerModule.provideLicenseClient, rejecting a null result.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.licensing.network.LicenseApi;

import app.licensing.callback.LicenseClient;

import server.resolve.ServerUrlResolver;

/**
 * Provider for LicenseClient, built by UpdateManagerModule.provideLicenseClient from a
 * LicenseApi and a ServerUrlResolver.
 */
@SuppressWarnings("all")
public final class VpnRepositoryFactory implements Provider<LicenseClient> {
  private final UpdateManagerModule module;

  /**
   * Yields the LicenseApi, which becomes the module's first argument.
   */
  private final Provider<LicenseApi> tokenProvider;

  private final Provider<ServerUrlResolver> configProvider;

  public VpnRepositoryFactory(UpdateManagerModule module, Provider<LicenseApi> tokenProvider,
      Provider<ServerUrlResolver> configProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LicenseClient get() {
    // Both inputs are resolved on every call, the API first and then the resolver.
    return provideVpnRepository(module, tokenProvider.get(), configProvider.get());
  }

  public static VpnRepositoryFactory create(UpdateManagerModule module,
      Provider<LicenseApi> tokenProvider, Provider<ServerUrlResolver> configProvider) {
    return new VpnRepositoryFactory(module, tokenProvider, configProvider);
  }

  public static LicenseClient provideVpnRepository(UpdateManagerModule instance,
      LicenseApi vpnApi, ServerUrlResolver urlFactory) {
    // A null client from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideLicenseClient(vpnApi, urlFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
