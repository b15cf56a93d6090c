/*
 * Supplies the Android ContentResolver to the dependency graph. get() takes the Application from
 * its provider and passes it to VpnModule.provideContentResolver, which returns
 * application.getContentResolver(). A null result is then rejected.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;
import android.content.ContentResolver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for the ContentResolver binding declared in VpnModule.
 */
@SuppressWarnings("all")
public final class ContentResolverFactory implements Provider<ContentResolver> {
  private final VpnModule module;

  private final Provider<Application> applicationProvider;

  public ContentResolverFactory(VpnModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContentResolver get() {
    // The Application is resolved on each call, not at construction, so the factory can be built
    // before any Application is available.
    return provideContentResolver(module, applicationProvider.get());
  }

  public static ContentResolverFactory create(VpnModule module,
      Provider<Application> applicationProvider) {
    return new ContentResolverFactory(module, applicationProvider);
  }

  public static ContentResolver provideContentResolver(VpnModule instance, Application application) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideContentResolver(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
