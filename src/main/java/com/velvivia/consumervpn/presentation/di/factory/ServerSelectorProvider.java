/*
 * Supplies a ServerSelector from UpdateManagerModule.provideServerSelector, which constructs a new
 * ServerSelector with no dependencies, so each get() returns a distinct instance.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import server.resolve.ServerSelector;

public final class ServerSelectorProvider implements Provider<ServerSelector> {
  private final UpdateManagerModule module;

  public ServerSelectorProvider(UpdateManagerModule module) {
    this.module = module;
  }

  public static ServerSelectorProvider create(UpdateManagerModule module) {
    return new ServerSelectorProvider(module);
  }

  public static ServerSelector provideServerSelector(UpdateManagerModule instance) {
    // Dagger's check throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideServerSelector(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ServerSelector get() {
    return provideServerSelector(module);
  }
}
