/*
 * Assembles the general settings presenter from four dependencies: the settings repository, the
 * connection state provider, the server store and the scheduler provider. get() resolves the
 * providers in that order and forwards the values to the module, so the constructor and create
 * arguments must stay aligned with provideViewModel's parameters. No instance is kept between
 * calls. A null from the module becomes a NullPointerException instead of being returned.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.server.ServerStore;

import app.settings.repository.SettingsRepository;

import app.vpn.state3.ConnectionStateProvider;

import com.velvivia.consumervpn.presentation.settings.GeneralSettingsPresenter;

import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

/**
 * This provides GeneralSettingsPresenter, despite the class name, and the presenter is built by
 * ScreenPresenterModule.provideViewModel.
 */
@SuppressWarnings("all")
public final class ViewModelFactory implements Provider<GeneralSettingsPresenter> {
  /**
   * Held for its provideViewModel method; the factory adds no logic of its own around that call.
   */
  private final ScreenPresenterModule module;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ConnectionStateProvider> connectionStateProviderProvider;

  /**
   * Supplies the ServerStore, the module's third argument.
   */
  private final Provider<ServerStore> serverStoreProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ViewModelFactory(ScreenPresenterModule module, Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ConnectionStateProvider> connectionStateProviderProvider, Provider<ServerStore> serverStoreProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.connectionStateProviderProvider = connectionStateProviderProvider;
    this.serverStoreProvider = serverStoreProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GeneralSettingsPresenter get() {
    // All four providers are read before the module runs, so a failure in any of them prevents the
    // module call.
    return provideViewModel(module, settingsRepositoryProvider.get(), connectionStateProviderProvider.get(), serverStoreProvider.get(), schedulerProvider.get());
  }

  public static ViewModelFactory create(ScreenPresenterModule module,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ConnectionStateProvider> connectionStateProviderProvider, Provider<ServerStore> serverStoreProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ViewModelFactory(module, settingsRepositoryProvider, connectionStateProviderProvider, serverStoreProvider, schedulerProvider);
  }

  public static GeneralSettingsPresenter provideViewModel(ScreenPresenterModule instance,
      SettingsRepository settingsRepository, ConnectionStateProvider connectionStateProvider,
      ServerStore serverStore, SchedulerProvider schedulers) {
    // The message states the rule: a @Provides method not marked @Nullable must not return null.
    return Preconditions.checkNotNull(instance.provideViewModel(settingsRepository, connectionStateProvider, serverStore, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
