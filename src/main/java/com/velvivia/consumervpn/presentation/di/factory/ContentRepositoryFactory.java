/*
 * Connects a ContentResolver provider to VpnModule.provideDeviceIdGenerator, so consumers of
 * DeviceIdGenerator receive whatever that module method builds from the resolver. The static
 * proxyProvide can also be called with a resolver already in hand, bypassing the provider.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.content.ContentResolver;

import app.gdata.account.DeviceIdGenerator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DeviceIdGenerator from provideDeviceIdGenerator, using a ContentResolver fetched on each
 * get(). Nothing is cached here.
 */
public final class ContentRepositoryFactory implements Provider<DeviceIdGenerator> {
  private final VpnModule module;

  private final Provider<ContentResolver> contentResolverProvider;

  public ContentRepositoryFactory(
      VpnModule module, Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public DeviceIdGenerator get() {
    // A new ContentResolver lookup happens on each call, before the module is asked for a
    // generator.
    return proxyProvide(module, contentResolverProvider.get());
  }

  public static ContentRepositoryFactory create(
      VpnModule module, Provider<ContentResolver> contentResolverProvider) {
    // Equivalent to the constructor; neither argument is null-checked.
    return new ContentRepositoryFactory(module, contentResolverProvider);
  }

  /** Proxies {@link VpnModule#provideDeviceIdGenerator(ContentResolver)}. */
  public static DeviceIdGenerator proxyProvide(VpnModule instance,
      ContentResolver contentResolver) {
    // Only the returned generator is checked; a null resolver is passed to the module unchanged.
    return Preconditions.checkNotNull(instance.provideDeviceIdGenerator(contentResolver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
