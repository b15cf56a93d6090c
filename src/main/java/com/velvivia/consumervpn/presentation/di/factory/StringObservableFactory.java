/*
 * Supplies a Single<String> by passing a ServerUrlResolver to
 * UpdateManagerModule.provideUpdateManagerUrl. The factory returns the Single itself and leaves
 * subscribing to it, and any work that triggers, to the consumer.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Single;

import server.resolve.ServerUrlResolver;

/**
 * Provider for the Single<String> returned by UpdateManagerModule.provideUpdateManagerUrl.
 */
@SuppressWarnings("all")
public final class StringObservableFactory implements Provider<Single<String>> {
  private final UpdateManagerModule module;

  /**
   * Source of the ServerUrlResolver, resolved again on every get().
   */
  private final Provider<ServerUrlResolver> configProvider;

  public StringObservableFactory(UpdateManagerModule module,
      Provider<ServerUrlResolver> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Single<String> get() {
    return provideStringObservable(module, configProvider.get());
  }

  public static StringObservableFactory create(UpdateManagerModule module,
      Provider<ServerUrlResolver> configProvider) {
    return new StringObservableFactory(module, configProvider);
  }

  public static Single<String> provideStringObservable(UpdateManagerModule instance,
      ServerUrlResolver urlFactory) {
    // checkNotNull guards only the Single reference; the string it later emits is not checked
    // here.
    return Preconditions.checkNotNull(instance.provideUpdateManagerUrl(urlFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
