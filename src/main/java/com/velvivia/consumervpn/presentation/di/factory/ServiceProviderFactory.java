package com.velvivia.consumervpn.presentation.di.factory;

import app.sdk.vpn.client.VpnSdk;
import app.connection.SessionGateway;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SessionGateway built by AppModule2.provideSessionGateway. It keeps no instance, so
 * each get() calls the module again.
 */
public final class ServiceProviderFactory implements Provider<SessionGateway> {
  private final AppModule2 module;

  private final Provider<VpnSdk> vpnSdkProvider;

  public ServiceProviderFactory(AppModule2 module, Provider<VpnSdk> vpnSdkProvider) {
    this.module = module;
    this.vpnSdkProvider = vpnSdkProvider;
  }

  @Override
  public SessionGateway get() {
    return proxyProvide(module, vpnSdkProvider.get());
  }

  public static ServiceProviderFactory create(AppModule2 module, Provider<VpnSdk> vpnSdkProvider) {
    return new ServiceProviderFactory(module, vpnSdkProvider);
  }

  /** Proxies {@link AppModule2#provideSessionGateway(VpnSdk)}. */
  public static SessionGateway proxyProvide(AppModule2 instance, VpnSdk vpnSdk) {
    // A null from the module throws NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideSessionGateway(vpnSdk), "Cannot return null from a non-@Nullable @Provides method");
  }
}
