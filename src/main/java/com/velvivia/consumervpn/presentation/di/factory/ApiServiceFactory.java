/*
 * Bridges a VpnSdk provider to VpnModule's ServerListProvider binding. get() fetches the SDK and
 * hands it to proxyProvide, whose null check turns a null result into a NullPointerException.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import app.sdk.vpn.client.VpnSdk;
import app.connection.ServerListProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ServerListProvider from VpnModule.provideServerListProvider and resolves VpnSdk on
 * every get(). No instance is kept here.
 */
public final class ApiServiceFactory implements Provider<ServerListProvider> {
  private final VpnModule module;

  private final Provider<VpnSdk> vpnSdkProvider;

  public ApiServiceFactory(VpnModule module, Provider<VpnSdk> vpnSdkProvider) {
    this.module = module;
    this.vpnSdkProvider = vpnSdkProvider;
  }

  @Override
  public ServerListProvider get() {
    // This class only forwards what vpnSdkProvider returns; whether the SDK is shared between
    // calls depends on that provider.
    return proxyProvide(module, vpnSdkProvider.get());
  }

  public static ApiServiceFactory create(
      VpnModule module, Provider<VpnSdk> vpnSdkProvider) {
    // Equivalent to the constructor; neither checks its arguments, so a null provider fails only
    // when get() calls it.
    return new ApiServiceFactory(module, vpnSdkProvider);
  }

  /** Proxies {@link VpnModule#provideServerListProvider(VpnSdk)}. */
  public static ServerListProvider proxyProvide(VpnModule instance,
      VpnSdk vpnSdk) {
    return Preconditions.checkNotNull(instance.provideServerListProvider(vpnSdk), "Cannot return null from a non-@Nullable @Provides method");
  }
}
