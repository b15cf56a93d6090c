package app.di.licenses;

import app.lib.licenses.domain.model.SoftwareLicense;
import app.lib.licenses.input.locator.InputLocator;
import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

import l.a.j_2;
import n.z.d.l_2;

@Module
public final class LicenseDataModule {

    private final InputLocator inputLocator;

    public LicenseDataModule(InputLocator inputLocator) {
        l_2.f(inputLocator, "inputLocator");

        this.inputLocator = inputLocator;
    }

    @Named("DEPENDENCY_SOFTWARE_LICENSES_LIST")
    @Provides
    public final j_2<List<SoftwareLicense>> provideSoftwareLicenses() {
        return inputLocator.getSoftwareLicenses();
    }
}
