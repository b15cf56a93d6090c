/*
 * Connects a licence-list view to its data between attach and detach.
 */
package com.vallazo.licenses.presentation.feature.licenseList;

public interface LicenseListPresenter {

    void attach(LicenseListView view);

    void detach();
}
