/*
 * Supplies a VpnNotificationChannel by resolving the NotificationManager Provider in get() and
 * passing it to AppModule.notificationCenter. The call goes through the static
 * provideNotificationCenter, which refuses a null result.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.NotificationManager;

import dagger.internal.Preconditions;

import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;

import javax.inject.Provider;

public final class NotificationCenterProvider implements Provider<VpnNotificationChannel> {
  private final AppModule module;

  /**
   * Left unresolved until get(), so the NotificationManager is requested anew on each call.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationCenterProvider(AppModule module,
      Provider<NotificationManager> notificationManagerProvider) {
    this.module = module;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static NotificationCenterProvider create(AppModule module,
      Provider<NotificationManager> notificationManagerProvider) {
    // Same as the constructor.
    return new NotificationCenterProvider(module, notificationManagerProvider);
  }

  public static VpnNotificationChannel provideNotificationCenter(AppModule instance,
      NotificationManager notificationManager) {
    // A null channel from the module triggers a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.notificationCenter(notificationManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VpnNotificationChannel get() {
    return provideNotificationCenter(module, notificationManagerProvider.get());
  }
}
