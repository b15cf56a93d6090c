/*
 * Supplies MainPresenter from AppModule.mainPresenter, which takes the connection state provider,
 * a scheduler, Android's NotificationManager, and the VPN notification channel and factory. Five
 * Providers are stored at construction and resolved only in get(), which forwards the results to
 * the static provideMainPresenter; that static method rejects a null module result.
 * NotificationCenterProvider and ProgressProvider produce the channel and factory types from the
 * same AppModule.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.NotificationManager;

import dagger.internal.Preconditions;

import com.velvivia.consumervpn.presentation.MainPresenter;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.vpn.state3.ConnectionStateProvider;

import javax.inject.Provider;

public final class MainPresenterProvider implements Provider<MainPresenter> {
  /**
   * AppModule instance whose mainPresenter method does the actual construction.
   */
  private final AppModule module;

  private final Provider<ConnectionStateProvider> connectionStateProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<VpnNotificationChannel> vpnNotificationChannelProvider;

  private final Provider<VpnNotificationFactory> vpnNotificationFactoryProvider;

  /**
   * Stores the five Providers unresolved; nothing is built until get() is called.
   */
  public MainPresenterProvider(AppModule module,
      Provider<ConnectionStateProvider> connectionStateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<VpnNotificationChannel> vpnNotificationChannelProvider,
      Provider<VpnNotificationFactory> vpnNotificationFactoryProvider) {
    this.module = module;
    this.connectionStateProvider = connectionStateProvider;
    this.schedulerProvider = schedulerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.vpnNotificationChannelProvider = vpnNotificationChannelProvider;
    this.vpnNotificationFactoryProvider = vpnNotificationFactoryProvider;
  }

  public static MainPresenterProvider create(AppModule module,
      Provider<ConnectionStateProvider> connectionStateProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<VpnNotificationChannel> vpnNotificationChannelProvider,
      Provider<VpnNotificationFactory> vpnNotificationFactoryProvider) {
    return new MainPresenterProvider(module, connectionStateProvider, schedulerProvider, notificationManagerProvider, vpnNotificationChannelProvider, vpnNotificationFactoryProvider);
  }

  public static MainPresenter provideMainPresenter(AppModule instance,
      ConnectionStateProvider connectionStateProvider, SchedulerProvider schedulerProvider,
      NotificationManager notificationManager,
      VpnNotificationChannel vpnNotificationChannel,
      VpnNotificationFactory vpnNotificationFactory) {
    // A null from mainPresenter makes Dagger's check throw a NullPointerException with this
    // message rather than return null.
    return Preconditions.checkNotNull(instance.mainPresenter(connectionStateProvider, schedulerProvider, notificationManager, vpnNotificationChannel, vpnNotificationFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MainPresenter get() {
    // Calls each of the five Providers once per invocation, in argument order. An exception from
    // an earlier one prevents the later ones from being called, and no presenter is returned.
    return provideMainPresenter(module, connectionStateProvider.get(), schedulerProvider.get(), notificationManagerProvider.get(), vpnNotificationChannelProvider.get(), vpnNotificationFactoryProvider.get());
  }
}
