/*
 * Dagger module that builds the two feature presenters: the license list presenter wraps the
 * interactor from ObtainLicensesModule, while the web view presenter needs no inputs.
 */
package app.di.licenses;

import app.lib.licenses.domain.interactor.ObtainSoftwareLicensesInteractor;
import com.vallazo.licenses.presentation.feature.customWebview.CustomWebViewPresenter;
import com.vallazo.licenses.presentation.feature.customWebview.CustomWebViewPresenterImpl;
import com.vallazo.licenses.presentation.feature.licenseList.LicenseListPresenter;
import com.vallazo.licenses.presentation.feature.licenseList.LicenseListPresenterImpl;
import dagger.Module;
import dagger.Provides;

import kotlin.jvm.internal.Intrinsics;

@Module
public final class PresenterModule {

    /**
     * A new presenter is created on each call, each holding the interactor it was given.
     */
    @Provides
    public final LicenseListPresenter provideLicenseListPresenter(ObtainSoftwareLicensesInteractor obtainSoftwareLicensesInteractor) {
        Intrinsics.checkNotNullParameter(obtainSoftwareLicensesInteractor, "obtainSoftwareLicensesInteractor");

        return new LicenseListPresenterImpl(obtainSoftwareLicensesInteractor);
    }

    /**
     * Takes no dependencies, so its factory needs only the module.
     */
    @Provides
    public final CustomWebViewPresenter provideWebViewPresenter() {
        return new CustomWebViewPresenterImpl();
    }

}
