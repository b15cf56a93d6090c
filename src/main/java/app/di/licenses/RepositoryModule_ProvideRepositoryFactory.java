package app.di.licenses;

import app.lib.licenses.domain.model.SoftwareLicense;
import app.lib.licenses.domain.repository.SoftwareLicenseeRepository;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import l.a.j_2;

/**
 * Pulls the named list on every get(), so each repository wraps whatever j_2 the input locator
 * returned for that call.
 */
public final class RepositoryModule_ProvideRepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<j_2<List<SoftwareLicense>>> softwareLicensesListProvider;

  public RepositoryModule_ProvideRepositoryFactory(RepositoryModule module,
      Provider<j_2<List<SoftwareLicense>>> softwareLicensesListProvider) {
    this.module = module;
    this.softwareLicensesListProvider = softwareLicensesListProvider;
  }

  @Override
  public SoftwareLicenseeRepository get() {
    return provideRepository(module, softwareLicensesListProvider.get());
  }

  public static SoftwareLicenseeRepository provideRepository(RepositoryModule instance,
      j_2<List<SoftwareLicense>> softwareLicensesList) {
    return Preconditions.checkNotNull(instance.provideRepository(softwareLicensesList), "Cannot return null from a non-@Nullable @Provides method");
  }
}
