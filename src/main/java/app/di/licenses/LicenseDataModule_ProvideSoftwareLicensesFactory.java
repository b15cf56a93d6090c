/*
 * Provider that hands out the module's license Observable, calling provideSoftwareLicenses on
 * every get() with no caching, so each request asks the input locator afresh.
 */
package app.di.licenses;

import app.lib.licenses.domain.model.SoftwareLicense;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class LicenseDataModule_ProvideSoftwareLicensesFactory implements Provider {
  private final LicenseDataModule module;

  public LicenseDataModule_ProvideSoftwareLicensesFactory(LicenseDataModule module) {
    this.module = module;
  }

  @Override
  public Observable<List<SoftwareLicense>> get() {
    return provideSoftwareLicenses(module);
  }

  public static Observable<List<SoftwareLicense>> provideSoftwareLicenses(LicenseDataModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message, not
    // later at the consumer.
    return Preconditions.checkNotNull(instance.provideSoftwareLicenses(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
