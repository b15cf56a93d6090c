/*
 * Provider of the SettingsStore binding. Each get() resolves the Application, a SharedPreferences
 * and a Gson, then passes them to DataModule.provideCommonStore through proxyProvide, which
 * rejects a null result with a NullPointerException. Nothing is cached, so every get() leads to a
 * new CommonSettingsStore.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import app.storage.SettingsStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonPreferencesFactory implements Provider<SettingsStore> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Must supply the file that provideCommonStore expects under COMMON_SHARED_PREFERENCES; nothing
   * here checks which SharedPreferences it receives.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Must supply the GSON_CONNECTION_REQUEST_SERIALIZER instance, the one that carries the Location
   * type adapter.
   */
  private final Provider<Gson> gsonProvider;

  public CommonPreferencesFactory(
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
  public SettingsStore get() {
    // Dependencies are resolved left to right in parameter order, so if one provider throws, the
    // later ones are not called.
    return proxyProvide(
        module,
        applicationProvider.get(),
        sharedPreferencesProvider.get(),
        gsonProvider.get());
  }

  public static CommonPreferencesFactory create(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    // Same as the constructor, with the arguments in the same order.
    return new CommonPreferencesFactory(module, applicationProvider, sharedPreferencesProvider, gsonProvider);
  }

  /** Proxies {@link DataModule#provideCommonStore(Application, SharedPreferences, Gson)}. */
  public static SettingsStore proxyProvide(DataModule instance, Application application,
      SharedPreferences preferences, Gson gson) {
    return Preconditions.checkNotNull(instance.provideCommonStore(application, preferences, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
