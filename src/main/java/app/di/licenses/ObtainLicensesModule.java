/*
 * Dagger module that builds the license-fetching interactor from a repository supplied by the
 * graph, which RepositoryModule provides.
 */
package app.di.licenses;

import app.lib.licenses.domain.interactor.ObtainSoftwareLicensesInteractor;
import app.lib.licenses.domain.interactor.ObtainSoftwareLicensesInteractorImpl;
import app.lib.licenses.domain.repository.SoftwareLicenseeRepository;
import dagger.Module;
import dagger.Provides;

import kotlin.jvm.internal.Intrinsics;

@Module
public final class ObtainLicensesModule {

    @Provides
    public final ObtainSoftwareLicensesInteractor provideObtainInteractor(SoftwareLicenseeRepository softwareLicenseeRepository) {
        // Rejects a null repository before construction, so a bad graph fails here rather than
        // inside the interactor.
        Intrinsics.checkNotNullParameter(softwareLicenseeRepository, "softwareLicenseeRepository");

        return new ObtainSoftwareLicensesInteractorImpl(softwareLicenseeRepository);
    }
}
