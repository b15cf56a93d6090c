/*
 * Feeds VpnModule.provideNetworkApi with the update API, server URL source, username store, device
 * ID generator, locale, resources, scheduler and language code mapper, and returns the NetworkApi
 * it builds. get() pulls each dependency from its provider. proxyProvide lets callers pass ready
 * instances and still applies the non-null check to the result.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.content.res.Resources;

import app.gdata.account.DeviceIdGenerator;
import app.gdata.account.LanguageCodeMapper;
import app.connection.NetworkApi;
import app.storage.UsernameStore;
import com.velvivia.consumervpn.data.network.ServerUrlProvider;
import com.velvivia.consumervpn.data.network.model.UpdateApi;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Supplies NetworkApi from VpnModule.provideNetworkApi. It keeps no instance, so every get()
 * resolves all eight dependencies and builds a new one.
 */
public final class ServerRepositoryFactory implements Provider<NetworkApi> {
  private final VpnModule module;

  private final Provider<UpdateApi> updateApiProvider;

  private final Provider<ServerUrlProvider> serverUrlProvider;

  /**
   * In DataModule the UsernameStore binding builds a ClientIdProvider on the common preferences
   * file, which matches the clientIdProvider parameter of proxyProvide.
   */
  private final Provider<UsernameStore> usernameStoreProvider;

  /**
   * ContentRepositoryFactory is one such provider; it builds the generator from a ContentResolver
   * on each get().
   */
  private final Provider<DeviceIdGenerator> deviceIdGeneratorProvider;

  /**
   * Read on every get(), so a NetworkApi built later receives whatever Locale this provider
   * returns at that moment.
   */
  private final Provider<Locale> localeProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LanguageCodeMapper> languageCodeMapperProvider;

  /**
   * None of the nine arguments is null-checked here, so a null provider surfaces as a
   * NullPointerException only when get() calls it.
   */
  public ServerRepositoryFactory(
      VpnModule module,
      Provider<UpdateApi> updateApiProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<UsernameStore> usernameStoreProvider,
      Provider<DeviceIdGenerator> deviceIdGeneratorProvider,
      Provider<Locale> localeProvider,
      Provider<Resources> resourcesProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LanguageCodeMapper> languageCodeMapperProvider) {
    this.module = module;
    this.updateApiProvider = updateApiProvider;
    this.serverUrlProvider = serverUrlProvider;
    this.usernameStoreProvider = usernameStoreProvider;
    this.deviceIdGeneratorProvider = deviceIdGeneratorProvider;
    this.localeProvider = localeProvider;
    this.resourcesProvider = resourcesProvider;
    this.schedulerProvider = schedulerProvider;
    this.languageCodeMapperProvider = languageCodeMapperProvider;
  }

  @Override
  public NetworkApi get() {
    // The order must match provideNetworkApi's parameter list. Providers are resolved left to
    // right, so one that throws stops the later ones from running.
    return proxyProvide(
        module,
        updateApiProvider.get(),
        serverUrlProvider.get(),
        usernameStoreProvider.get(),
        deviceIdGeneratorProvider.get(),
        localeProvider.get(),
        resourcesProvider.get(),
        schedulerProvider.get(),
        languageCodeMapperProvider.get());
  }

  /**
   * Same as the constructor; its parameter order must stay in step with both the constructor and
   * get().
   */
  public static ServerRepositoryFactory create(
      VpnModule module,
      Provider<UpdateApi> updateApiProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<UsernameStore> usernameStoreProvider,
      Provider<DeviceIdGenerator> deviceIdGeneratorProvider,
      Provider<Locale> localeProvider,
      Provider<Resources> resourcesProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LanguageCodeMapper> languageCodeMapperProvider) {
    return new ServerRepositoryFactory(
        module,
        updateApiProvider,
        serverUrlProvider,
        usernameStoreProvider,
        deviceIdGeneratorProvider,
        localeProvider,
        resourcesProvider,
        schedulerProvider,
        languageCodeMapperProvider);
  }

  /** Proxies {@link VpnModule#provideNetworkApi(UpdateApi, ServerUrlProvider, UsernameStore, DeviceIdGenerator, Locale, Resources, SchedulerProvider, LanguageCodeMapper)}. */
  public static NetworkApi proxyProvide(VpnModule instance, UpdateApi updateAPI,
      ServerUrlProvider serverUrlProvider, UsernameStore clientIdProvider,
      DeviceIdGenerator deviceIdGenerator, Locale locale, Resources resources,
      SchedulerProvider schedulerProvider, LanguageCodeMapper languageCodeMapper) {
    // Arguments are forwarded unchanged in the module's order. Only the returned NetworkApi is
    // null-checked, so null dependencies reach provideNetworkApi as they are.
    return Preconditions.checkNotNull(instance.provideNetworkApi(updateAPI, serverUrlProvider, clientIdProvider, deviceIdGenerator, locale, resources, schedulerProvider, languageCodeMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
