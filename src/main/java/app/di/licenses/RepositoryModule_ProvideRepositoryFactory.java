/*
 * Provider for the repository: get() resolves the named license Observable, passes it to
 * RepositoryModule.provideRepository and rejects a null return.
 */
package app.di.licenses;

import app.lib.licenses.domain.model.SoftwareLicense;
import app.lib.licenses.domain.repository.SoftwareLicenseeRepository;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * Pulls the named list on every get(), so each repository wraps whatever Observable the input locator
 * returned for that call.
 */
public final class RepositoryModule_ProvideRepositoryFactory implements Provider {
  private final RepositoryModule module;

  /**
   * Must be the provider bound under DEPENDENCY_SOFTWARE_LICENSES_LIST, matching the qualifier on
   * the module method.
   */
  private final Provider<Observable<List<SoftwareLicense>>> softwareLicensesListProvider;

  public RepositoryModule_ProvideRepositoryFactory(RepositoryModule module,
      Provider<Observable<List<SoftwareLicense>>> softwareLicensesListProvider) {
    this.module = module;
    this.softwareLicensesListProvider = softwareLicensesListProvider;
  }

  @Override
  public SoftwareLicenseeRepository get() {
    return provideRepository(module, softwareLicensesListProvider.get());
  }

  public static SoftwareLicenseeRepository provideRepository(RepositoryModule instance,
      Observable<List<SoftwareLicense>> softwareLicensesList) {
    // A null repository throws a NullPointerException with this message instead of reaching the
    // interactor.
    return Preconditions.checkNotNull(instance.provideRepository(softwareLicensesList), "Cannot return null from a non-@Nullable @Provides method");
  }
}
