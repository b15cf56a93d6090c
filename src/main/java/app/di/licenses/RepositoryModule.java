/*
 * Dagger module that turns the named license Observable from LicenseDataModule into a repository.
 */
package app.di.licenses;

import app.lib.licenses.data.repository.SoftwareLicenseeRepositoryImpl;
import app.lib.licenses.domain.model.SoftwareLicense;
import app.lib.licenses.domain.repository.SoftwareLicenseeRepository;
import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

@Module
public final class RepositoryModule {

    @Provides
    public final SoftwareLicenseeRepository provideRepository(@Named("DEPENDENCY_SOFTWARE_LICENSES_LIST") Observable<List<SoftwareLicense>> softwareLicensesList) {
        Intrinsics.checkNotNullParameter(softwareLicensesList, "softwareLicensesList");

        return new SoftwareLicenseeRepositoryImpl(softwareLicensesList);
    }
}
