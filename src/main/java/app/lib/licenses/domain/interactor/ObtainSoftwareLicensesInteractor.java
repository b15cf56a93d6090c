/*
 * Gives the presentation layer the list of open-source licences.
 */
package app.lib.licenses.domain.interactor;

import app.lib.licenses.domain.model.SoftwareLicense;

import io.reactivex.Observable;

import java.util.List;

public interface ObtainSoftwareLicensesInteractor {

    Observable<List<SoftwareLicense>> obtainSoftwareLicenses();
}
