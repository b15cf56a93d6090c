package app.lib.licenses.input.locator;

import app.lib.licenses.domain.model.SoftwareLicense;

import io.reactivex.Observable;

import java.util.List;

/**
 * The source of the licence list, supplied by the app.
 */
public interface InputLocator {

    Observable<List<SoftwareLicense>> getSoftwareLicenses();
}
