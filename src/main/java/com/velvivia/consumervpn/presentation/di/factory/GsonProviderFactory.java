/*
 * Provider for the Gson from DataModule.provideConnectionGson, the one with the Location adapter.
 * Each get() builds a new Gson because nothing is cached.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonProviderFactory implements Provider<Gson> {
  private final DataModule module;

  public GsonProviderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyProvide(module);
  }

  public static GsonProviderFactory create(DataModule module) {
    return new GsonProviderFactory(module);
  }

  /** Proxies {@link DataModule#provideConnectionGson()}. */
  public static Gson proxyProvide(DataModule instance) {
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(instance.provideConnectionGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
