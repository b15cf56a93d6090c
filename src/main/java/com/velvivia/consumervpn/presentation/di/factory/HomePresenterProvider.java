/*
 * Bridges eight dependency Providers to ScreenPresenterModule.homePresenter. The constructor or
 * create() stores them with the module, and each get() resolves all eight and passes them to the
 * static provideHomePresenter, which rejects a null result. Callers that already hold the resolved
 * objects can call the static method directly and skip the Provider layer.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import com.velvivia.consumervpn.domain.service.servers.ServerService;
import com.velvivia.consumervpn.presentation.event.EventSubject;
import com.velvivia.consumervpn.presentation.event.Event.Idle;
import com.velvivia.consumervpn.presentation.features.home.HomePresenter;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Preconditions;

import app.gdata.service.GDataAccountService;
import app.vpn.state3.ConnectionStateProvider;
import app.server.ServerStore;
import app.settings.repository.SettingsRepository;

import javax.inject.Provider;

/**
 * Supplies a HomePresenter by passing eight dependencies, each taken from its own Provider, to
 * ScreenPresenterModule.homePresenter.
 */
public final class HomePresenterProvider implements Provider<HomePresenter> {
  /**
   * Module instance whose homePresenter method builds the presenter; it is held for the life of
   * this provider.
   */
  private final ScreenPresenterModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ServerStore> serverStore;

  private final Provider<ConnectionStateProvider> connectionStateSource;

  private final Provider<GDataAccountService> gDataAccountService;

  private final Provider<ServerService> serversSource;

  private final Provider<SettingsRepository> settingsRepository;

  /**
   * Keyed by the full generic type EventSubject<Idle>, so a subject for another event type would
   * not satisfy this dependency.
   */
  private final Provider<EventSubject<Idle>> eventSubject;

  private final Provider<FeatureNavigator> homeRouter;

  /**
   * Stores the Providers without calling them, so no dependency is built until get() runs.
   */
  public HomePresenterProvider(ScreenPresenterModule module,
      Provider<SchedulerProvider> schedulerProvider, Provider<ServerStore> serverStore,
      Provider<ConnectionStateProvider> connectionStateSource,
      Provider<GDataAccountService> gDataAccountService, Provider<ServerService> serversSource,
      Provider<SettingsRepository> settingsRepository,
      Provider<EventSubject<Idle>> eventSubject, Provider<FeatureNavigator> homeRouter) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.serverStore = serverStore;
    this.connectionStateSource = connectionStateSource;
    this.gDataAccountService = gDataAccountService;
    this.serversSource = serversSource;
    this.settingsRepository = settingsRepository;
    this.eventSubject = eventSubject;
    this.homeRouter = homeRouter;
  }

  /**
   * Static factory equivalent to the constructor, taking the same nine arguments in the same
   * order.
   */
  public static HomePresenterProvider create(ScreenPresenterModule module,
      Provider<SchedulerProvider> schedulerProvider, Provider<ServerStore> serverStore,
      Provider<ConnectionStateProvider> connectionStateSource,
      Provider<GDataAccountService> gDataAccountService, Provider<ServerService> serversSource,
      Provider<SettingsRepository> settingsRepository,
      Provider<EventSubject<Idle>> eventSubject, Provider<FeatureNavigator> homeRouter) {
    return new HomePresenterProvider(module, schedulerProvider, serverStore,
        connectionStateSource, gDataAccountService, serversSource, settingsRepository,
        eventSubject, homeRouter);
  }

  /**
   * Resolved objects go to homePresenter in the order its parameters are declared. A null return
   * makes Dagger's check throw a NullPointerException with the message below, so callers are never
   * handed null.
   */
  public static HomePresenter provideHomePresenter(ScreenPresenterModule instance,
      SchedulerProvider schedulerProvider, ServerStore serverStore,
      ConnectionStateProvider connectionStateSource, GDataAccountService gDataAccountService,
      ServerService serversSource, SettingsRepository settingsRepository,
      EventSubject<Idle> eventSubject, FeatureNavigator homeRouter) {
    return Preconditions.checkNotNull(
        instance.homePresenter(schedulerProvider, serverStore, connectionStateSource,
            gDataAccountService, serversSource, settingsRepository, eventSubject, homeRouter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HomePresenter get() {
    // Each call asks all eight Providers again, left to right as Java evaluates arguments. An
    // exception in an earlier Provider stops the later ones from running. Whether the objects are
    // shared across calls depends on how those Providers are scoped.
    return provideHomePresenter(module, schedulerProvider.get(), serverStore.get(), connectionStateSource.get(), gDataAccountService.get(), serversSource.get(), settingsRepository.get(), eventSubject.get(), homeRouter.get());
  }
}
