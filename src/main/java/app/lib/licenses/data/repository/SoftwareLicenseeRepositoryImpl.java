/*
 * Implements the licence repository over a stream given at construction. Every caller gets that
 * same Observable, so whether the list is read again on each subscription depends on the stream
 * passed in.
 */
package app.lib.licenses.data.repository;

import app.lib.licenses.domain.model.SoftwareLicense;
import app.lib.licenses.domain.repository.SoftwareLicenseeRepository;

import io.reactivex.Observable;

import java.util.List;

/**
 * Hands out the stream it was built with.
 */
public final class SoftwareLicenseeRepositoryImpl implements SoftwareLicenseeRepository {

    /**
     * The stream is returned as it is; subscribers share its behaviour.
     */
    private final Observable<List<SoftwareLicense>> softwareLicenses;

    public SoftwareLicenseeRepositoryImpl(Observable<List<SoftwareLicense>> softwareLicenses) {
        this.softwareLicenses = softwareLicenses;
    }

    @Override
    public Observable<List<SoftwareLicense>> getSoftwareLicenses() {
        return softwareLicenses;
    }
}
