/*
 * Provider for the license list presenter: get() resolves an interactor from the injected
 * provider, hands it to the module and rejects a null result. When wired to the factories in this
 * package, that interactor in turn pulls a repository, which pulls the license Observable from the
 * input locator.
 */
package app.di.licenses;

import app.lib.licenses.domain.interactor.ObtainSoftwareLicensesInteractor;
import com.vallazo.licenses.presentation.feature.licenseList.LicenseListPresenter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLicenseListPresenterFactory implements Provider {
  private final PresenterModule module;

  private final Provider<ObtainSoftwareLicensesInteractor> obtainSoftwareLicensesInteractorProvider;

  public PresenterModule_ProvideLicenseListPresenterFactory(PresenterModule module,
      Provider<ObtainSoftwareLicensesInteractor> obtainSoftwareLicensesInteractorProvider) {
    this.module = module;
    this.obtainSoftwareLicensesInteractorProvider = obtainSoftwareLicensesInteractorProvider;
  }

  @Override
  public LicenseListPresenter get() {
    // Resolving the interactor inside get() means each presenter gets whatever that provider
    // returns at that moment.
    return provideLicenseListPresenter(module, obtainSoftwareLicensesInteractorProvider.get());
  }

  public static LicenseListPresenter provideLicenseListPresenter(PresenterModule instance,
      ObtainSoftwareLicensesInteractor obtainSoftwareLicensesInteractor) {
    return Preconditions.checkNotNull(instance.provideLicenseListPresenter(obtainSoftwareLicensesInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
