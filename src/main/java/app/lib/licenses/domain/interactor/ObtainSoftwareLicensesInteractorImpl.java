/*
 * Implements the interactor by returning the repository's stream directly, with no mapping,
 * caching or scheduling added.
 */
package app.lib.licenses.domain.interactor;

import app.lib.licenses.domain.model.SoftwareLicense;
import app.lib.licenses.domain.repository.SoftwareLicenseeRepository;

import io.reactivex.Observable;

import java.util.List;

public final class ObtainSoftwareLicensesInteractorImpl implements ObtainSoftwareLicensesInteractor {

    private final SoftwareLicenseeRepository repository;

    public ObtainSoftwareLicensesInteractorImpl(SoftwareLicenseeRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<List<SoftwareLicense>> obtainSoftwareLicenses() {
        // Each call asks the repository again.
        return repository.getSoftwareLicenses();
    }
}
