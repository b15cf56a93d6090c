/*
 * Provider of the AccountStore binding. Each get() resolves the Application, a SharedPreferences
 * and a Gson, and has DataModule.provideCredentialsStore build a new CredentialsStore from them.
 * proxyProvide turns a null result into a NullPointerException.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import app.storage.AccountStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CredentialsRepositoryFactory implements Provider<AccountStore> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Must supply the CREDENTIALS_REPOSITORY_SHARED_PREFERENCES file, which is kept apart from the
   * common preferences file.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Must supply the DEFAULT_GSON plain instance, not the connection serializer with the Location
   * adapter.
   */
  private final Provider<Gson> gsonProvider;

  public CredentialsRepositoryFactory(
          DataModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AccountStore get() {
    // Resolved in parameter order; if one provider throws, the later ones are not reached.
    return proxyProvide(
        module,
        applicationProvider.get(),
        sharedPreferencesProvider.get(),
        gsonProvider.get());
  }

  public static CredentialsRepositoryFactory create(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    // Same as the constructor; argument order must match it.
    return new CredentialsRepositoryFactory(module, applicationProvider, sharedPreferencesProvider, gsonProvider);
  }

  /** Proxies {@link DataModule#provideCredentialsStore(Application, SharedPreferences, Gson)}. */
  public static AccountStore proxyProvide(DataModule instance, Application application,
      SharedPreferences preferences, Gson gson) {
    // Only the returned store is null-checked; a null preferences or Gson argument is passed
    // through unchanged.
    return Preconditions.checkNotNull(instance.provideCredentialsStore(application, preferences, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
