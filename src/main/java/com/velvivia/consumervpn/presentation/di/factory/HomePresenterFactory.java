/*
 * Builds a HomePresenter on demand. get() resolves seven dependencies, from the server service to
 * the notification factory, and passes them in a fixed order to
 * ScreenPresenterModule.provideHomePresenter. Nothing is cached, so each get() repeats both the
 * resolution and the module call. The static provideHomePresenter lets a caller that already holds
 * the values skip the providers, and create mirrors the constructor.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import com.velvivia.consumervpn.domain.service.servers.ServerService;

import com.velvivia.consumervpn.presentation.features.home.HomePresenter;

import com.velvivia.consumervpn.presentation.event.EventSubject;
import com.velvivia.consumervpn.presentation.event.Event.Idle;

import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.settings.repository.SettingsRepository;

import app.vpn.state3.ConnectionStateProvider;

import app.billing.service.BillingService;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for HomePresenter. It holds seven dependency providers plus the ScreenPresenterModule that
 * builds the presenter.
 */
@SuppressWarnings("all")
public final class HomePresenterFactory implements Provider<HomePresenter> {
  /**
   * The module's provideHomePresenter builds the presenter; this factory only gathers its
   * arguments.
   */
  private final ScreenPresenterModule module;

  private final Provider<ServerService> serverProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ConnectionStateProvider> connectionStateProviderProvider;

  /**
   * Typed with Event.Idle, so only an EventSubject for that event type fits this slot.
   */
  private final Provider<EventSubject<Idle>> eventSubjectProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BillingService> billingProvider;

  private final Provider<VpnNotificationFactory> notificationProvider;

  public HomePresenterFactory(ScreenPresenterModule module, Provider<ServerService> serverProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ConnectionStateProvider> connectionStateProviderProvider,
      Provider<EventSubject<Idle>> eventSubjectProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BillingService> billingProvider,
      Provider<VpnNotificationFactory> notificationProvider) {
    // Only providers are stored here, so no dependency is resolved until get() runs.
    this.module = module;
    this.serverProvider = serverProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.connectionStateProviderProvider = connectionStateProviderProvider;
    this.eventSubjectProvider = eventSubjectProvider;
    this.schedulerProvider = schedulerProvider;
    this.billingProvider = billingProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public HomePresenter get() {
    // The argument order must match provideHomePresenter's parameter list, from the server service
    // first to the notification factory last. The compiler would catch a type mismatch, and here
    // all seven types differ.
    return provideHomePresenter(module, serverProvider.get(), settingsRepositoryProvider.get(), connectionStateProviderProvider.get(), eventSubjectProvider.get(), schedulerProvider.get(), billingProvider.get(), notificationProvider.get());
  }

  /**
   * Static twin of the constructor, taking the same eight arguments in the same order.
   */
  public static HomePresenterFactory create(ScreenPresenterModule module,
      Provider<ServerService> serverProvider, Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ConnectionStateProvider> connectionStateProviderProvider,
      Provider<EventSubject<Idle>> eventSubjectProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BillingService> billingProvider,
      Provider<VpnNotificationFactory> notificationProvider) {
    return new HomePresenterFactory(module, serverProvider, settingsRepositoryProvider, connectionStateProviderProvider, eventSubjectProvider, schedulerProvider, billingProvider, notificationProvider);
  }

  public static HomePresenter provideHomePresenter(ScreenPresenterModule instance,
      ServerService serverService, SettingsRepository settingsRepository,
      ConnectionStateProvider connectionStateProvider, EventSubject<Idle> eventSubject,
      SchedulerProvider schedulers, BillingService billingService,
      VpnNotificationFactory notificationFactory) {
    // A null presenter from the module is rejected with NullPointerException, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(instance.provideHomePresenter(serverService, settingsRepository, connectionStateProvider, eventSubject, schedulers, billingService, notificationFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
