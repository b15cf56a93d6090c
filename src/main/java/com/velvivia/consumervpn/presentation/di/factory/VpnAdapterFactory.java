/*
 * Supplies a ConnectionController by resolving the VpnSdk and calling VpnModule.provideVpnAdapter,
 * which wraps it in a new VpnSdkConnectionController. Because the module builds a fresh controller
 * each time, every get() returns a distinct controller around whatever VpnSdk the provider gives.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import app.sdk.vpn.client.VpnSdk;

import javax.inject.Provider;

import app.connection.ConnectionController;

/**
 * Provider for ConnectionController, backed by VpnModule.provideVpnAdapter.
 */
@SuppressWarnings("all")
public final class VpnAdapterFactory implements Provider<ConnectionController> {
  private final VpnModule module;

  private final Provider<VpnSdk> sdkProvider;

  public VpnAdapterFactory(VpnModule module, Provider<VpnSdk> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ConnectionController get() {
    return provideVpnAdapterBinding(module, sdkProvider.get());
  }

  public static VpnAdapterFactory create(VpnModule module, Provider<VpnSdk> sdkProvider) {
    return new VpnAdapterFactory(module, sdkProvider);
  }

  public static ConnectionController provideVpnAdapterBinding(VpnModule instance,
      VpnSdk vpnSdk) {
    // provideVpnAdapter returns the result of a constructor call, so this check cannot fail for
    // VpnModule as shown.
    return Preconditions.checkNotNull(instance.provideVpnAdapter(vpnSdk), "Cannot return null from a non-@Nullable @Provides method");
  }
}
