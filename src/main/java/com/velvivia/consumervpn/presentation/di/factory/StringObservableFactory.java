package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import l.a.y;

import server.resolve.ServerUrlResolver;

/**
 * Provider for the y<String> returned by UpdateManagerModule.provideUpdateManagerUrl.
 */
@SuppressWarnings("all")
public final class StringObservableFactory implements Provider<y<String>> {
  private final UpdateManagerModule module;

  private final Provider<ServerUrlResolver> configProvider;

  public StringObservableFactory(UpdateManagerModule module,
      Provider<ServerUrlResolver> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public y<String> get() {
    // The ServerUrlResolver is resolved on every get(), and the module builds the value from it
    // again each time.
    return provideStringObservable(module, configProvider.get());
  }

  public static StringObservableFactory create(UpdateManagerModule module,
      Provider<ServerUrlResolver> configProvider) {
    return new StringObservableFactory(module, configProvider);
  }

  public static y<String> provideStringObservable(UpdateManagerModule instance,
      ServerUrlResolver urlFactory) {
    // If the module returns null, this throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUpdateManagerUrl(urlFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
