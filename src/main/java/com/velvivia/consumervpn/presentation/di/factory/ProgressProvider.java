/*
 * Supplies a VpnNotificationFactory from AppModule.vpnNotificationFactory, which takes a
 * VpnNotificationChannel; get() resolves the channel Provider first and passes it through the
 * static provideProgress.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;

import javax.inject.Provider;

public final class ProgressProvider implements Provider<VpnNotificationFactory> {
  private final AppModule module;

  /**
   * The channel dependency, the same type NotificationCenterProvider supplies; it is resolved only
   * inside get().
   */
  private final Provider<VpnNotificationChannel> vpnNotificationChannelProvider;

  public ProgressProvider(AppModule module,
      Provider<VpnNotificationChannel> vpnNotificationChannelProvider) {
    this.module = module;
    this.vpnNotificationChannelProvider = vpnNotificationChannelProvider;
  }

  public static ProgressProvider create(AppModule module,
      Provider<VpnNotificationChannel> vpnNotificationChannelProvider) {
    return new ProgressProvider(module, vpnNotificationChannelProvider);
  }

  public static VpnNotificationFactory provideProgress(AppModule instance,
      VpnNotificationChannel vpnNotificationChannel) {
    // Dagger's check throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.vpnNotificationFactory(vpnNotificationChannel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VpnNotificationFactory get() {
    // The channel Provider is called again on every invocation.
    return provideProgress(module, vpnNotificationChannelProvider.get());
  }
}
