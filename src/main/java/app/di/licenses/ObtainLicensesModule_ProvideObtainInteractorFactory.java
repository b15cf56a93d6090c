/*
 * Provider for the interactor: get() first pulls a repository from the injected repository
 * provider, then passes it to the module's factory method and null-checks the result. Because
 * neither step caches, each get() can produce a new interactor over a new repository.
 */
package app.di.licenses;

import app.lib.licenses.domain.interactor.ObtainSoftwareLicensesInteractor;
import app.lib.licenses.domain.repository.SoftwareLicenseeRepository;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObtainLicensesModule_ProvideObtainInteractorFactory implements Provider {
  private final ObtainLicensesModule module;

  private final Provider<SoftwareLicenseeRepository> softwareLicenseeRepositoryProvider;

  public ObtainLicensesModule_ProvideObtainInteractorFactory(ObtainLicensesModule module,
      Provider<SoftwareLicenseeRepository> softwareLicenseeRepositoryProvider) {
    this.module = module;
    this.softwareLicenseeRepositoryProvider = softwareLicenseeRepositoryProvider;
  }

  @Override
  public ObtainSoftwareLicensesInteractor get() {
    // The repository provider is only invoked here, at each get(), and never in the constructor.
    return provideObtainInteractor(module, softwareLicenseeRepositoryProvider.get());
  }

  public static ObtainSoftwareLicensesInteractor provideObtainInteractor(
      ObtainLicensesModule instance, SoftwareLicenseeRepository softwareLicenseeRepository) {
    return Preconditions.checkNotNull(instance.provideObtainInteractor(softwareLicenseeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
