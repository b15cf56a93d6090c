/*
 * Supplies a SettingsInformationPresenter from ScreenPresenterModule.provideSettingsInformation.
 * That method takes no arguments, so the factory holds only the module.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SettingsInformationFactory implements Provider<SettingsInformationPresenter> {
  private final ScreenPresenterModule module;

  public SettingsInformationFactory(ScreenPresenterModule module) {
    this.module = module;
  }

  @Override
  public SettingsInformationPresenter get() {
    // Each call goes back to the module, so whether the same presenter comes back depends on
    // provideSettingsInformation.
    return provideSettingsInformation(module);
  }

  public static SettingsInformationFactory create(ScreenPresenterModule module) {
    return new SettingsInformationFactory(module);
  }

  public static SettingsInformationPresenter provideSettingsInformation(ScreenPresenterModule instance) {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideSettingsInformation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
