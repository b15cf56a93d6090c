/*
 * Exposes ScreenPresenterModule.registrationRouter as a Provider of PurchasePresenter with no
 * dependencies, so get() just calls the static provideRegistrationRouter on the stored module.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import com.velvivia.consumervpn.presentation.features.registration.PurchasePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the RegistrationRouter from ScreenPresenterModule.registrationRouter(), which takes no
 * dependencies.
 */
public final class RegistrationRouterProvider implements Provider<PurchasePresenter> {
  private final ScreenPresenterModule module;

  /**
   * The module is stored as given, and get() calls it on every request.
   */
  public RegistrationRouterProvider(ScreenPresenterModule module) {
    this.module = module;
  }

  public static RegistrationRouterProvider create(ScreenPresenterModule module) {
    return new RegistrationRouterProvider(module);
  }

  public static PurchasePresenter provideRegistrationRouter(ScreenPresenterModule instance) {
    // A null return from the module makes Dagger's check throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.registrationRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PurchasePresenter get() {
    return provideRegistrationRouter(module);
  }
}
