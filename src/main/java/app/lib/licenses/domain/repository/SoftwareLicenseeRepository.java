/*
 * Is the data source the licence interactor reads from.
 */
package app.lib.licenses.domain.repository;

import app.lib.licenses.domain.model.SoftwareLicense;

import io.reactivex.Observable;

import java.util.List;

public interface SoftwareLicenseeRepository {

    Observable<List<SoftwareLicense>> getSoftwareLicenses();
}
