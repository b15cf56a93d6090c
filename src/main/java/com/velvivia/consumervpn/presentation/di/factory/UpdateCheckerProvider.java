/*
 * Supplies an UpdateQuery by resolving a LicenseClient and passing it to
 * UpdateManagerModule.provideUpdateManagerService, which wraps the client in a new UpdateQueryImpl
 * on every call.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.licensing.callback.LicenseClient;
import update.query.UpdateQuery;

public final class UpdateCheckerProvider implements Provider<UpdateQuery> {
  private final UpdateManagerModule module;

  private final Provider<LicenseClient> licenseClientProvider;

  public UpdateCheckerProvider(UpdateManagerModule module,
      Provider<LicenseClient> licenseClientProvider) {
    this.module = module;
    this.licenseClientProvider = licenseClientProvider;
  }

  public static UpdateCheckerProvider create(UpdateManagerModule module,
      Provider<LicenseClient> licenseClientProvider) {
    return new UpdateCheckerProvider(module, licenseClientProvider);
  }

  public static UpdateQuery provideUpdateChecker(UpdateManagerModule instance,
      LicenseClient managerService) {
    // managerService is the LicenseClient resolved in get(). The module wraps it, and Dagger's
    // check rejects a null result with this message.
    return Preconditions.checkNotNull(instance.provideUpdateManagerService(managerService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateQuery get() {
    // A new LicenseClient is requested from its Provider on each call.
    return provideUpdateChecker(module, licenseClientProvider.get());
  }
}
