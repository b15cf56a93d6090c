/*
 * Supplies the VpnSdk from AppModule.vpnSdk with no dependencies; get() forwards to the static
 * provideService on the stored module.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import app.sdk.vpn.client.VpnSdk;

import javax.inject.Provider;

public final class ServiceProvider implements Provider<VpnSdk> {
  private final AppModule module;

  public ServiceProvider(AppModule module) {
    this.module = module;
  }

  public static ServiceProvider create(AppModule module) {
    return new ServiceProvider(module);
  }

  public static VpnSdk provideService(AppModule instance) {
    // A null VpnSdk from the module makes this throw a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(instance.vpnSdk(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VpnSdk get() {
    return provideService(module);
  }
}
