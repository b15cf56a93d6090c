/*
 * Links a VpnSdk provider to VpnModule.provideSessionGateway. get() resolves the SDK and forwards
 * it through proxyProvide, which throws NullPointerException if the module returns null.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import app.sdk.vpn.client.VpnSdk;
import app.connection.SessionGateway;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SessionGateway built by VpnModule.provideSessionGateway. It keeps no instance, so
 * each get() calls the module again.
 */
public final class ServiceProviderFactory implements Provider<SessionGateway> {
  private final VpnModule module;

  private final Provider<VpnSdk> vpnSdkProvider;

  public ServiceProviderFactory(VpnModule module, Provider<VpnSdk> vpnSdkProvider) {
    this.module = module;
    this.vpnSdkProvider = vpnSdkProvider;
  }

  @Override
  public SessionGateway get() {
    // The SDK is fetched before the module is called, so a failing SDK provider stops the call
    // before the module runs.
    return proxyProvide(module, vpnSdkProvider.get());
  }

  /**
   * Equivalent to the constructor; neither checks its arguments.
   */
  public static ServiceProviderFactory create(VpnModule module, Provider<VpnSdk> vpnSdkProvider) {
    return new ServiceProviderFactory(module, vpnSdkProvider);
  }

  /** Proxies {@link VpnModule#provideSessionGateway(VpnSdk)}. */
  public static SessionGateway proxyProvide(VpnModule instance, VpnSdk vpnSdk) {
    // Only the result is checked; a null vpnSdk reaches provideSessionGateway unchanged.
    return Preconditions.checkNotNull(instance.provideSessionGateway(vpnSdk), "Cannot return null from a non-@Nullable @Provides method");
  }
}
