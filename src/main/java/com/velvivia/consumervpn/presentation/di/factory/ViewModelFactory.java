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
  private final ScreenPresenterModule module;

  private final Provider<SettingsRepository> accountProvider;

  private final Provider<ConnectionStateProvider> planProvider;

  private final Provider<ServerStore> settingsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * settingsProvider holds a ServerStore, not a settings repository. The SettingsRepository comes
   * from accountProvider.
   */
  public ViewModelFactory(ScreenPresenterModule module, Provider<SettingsRepository> accountProvider,
      Provider<ConnectionStateProvider> planProvider, Provider<ServerStore> settingsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.planProvider = planProvider;
    this.settingsProvider = settingsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public GeneralSettingsPresenter get() {
    // All four dependencies are resolved on every get() and passed in the module's parameter
    // order.
    return provideViewModel(module, accountProvider.get(), planProvider.get(), settingsProvider.get(), schedulerProvider.get());
  }

  public static ViewModelFactory create(ScreenPresenterModule module,
      Provider<SettingsRepository> accountProvider,
      Provider<ConnectionStateProvider> planProvider, Provider<ServerStore> settingsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ViewModelFactory(module, accountProvider, planProvider, settingsProvider, schedulerProvider);
  }

  public static GeneralSettingsPresenter provideViewModel(ScreenPresenterModule instance,
      SettingsRepository accounts, ConnectionStateProvider connectionPlans,
      ServerStore settingsRepository, SchedulerProvider schedulers) {
    // If the module returns null, this throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewModel(accounts, connectionPlans, settingsRepository, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
