/*
 * Dagger module that exposes the input locator's license stream under the name
 * DEPENDENCY_SOFTWARE_LICENSES_LIST, which RepositoryModule asks for by that name.
 */
package app.di.licenses;

import app.lib.licenses.domain.model.SoftwareLicense;
import app.lib.licenses.input.locator.InputLocator;
import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

@Module
public final class LicenseDataModule {

    private final InputLocator inputLocator;

    public LicenseDataModule(InputLocator inputLocator) {
        Intrinsics.checkNotNullParameter(inputLocator, "inputLocator");

        this.inputLocator = inputLocator;
    }

    /**
     * The qualifier string must match the one on RepositoryModule.provideRepository exactly, or
     * Dagger cannot resolve that parameter.
     */
    @Named("DEPENDENCY_SOFTWARE_LICENSES_LIST")
    @Provides
    public final Observable<List<SoftwareLicense>> provideSoftwareLicenses() {
        return inputLocator.getSoftwareLicenses();
    }
}
