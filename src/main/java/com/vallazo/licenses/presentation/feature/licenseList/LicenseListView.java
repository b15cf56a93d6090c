/*
 * A screen that displays the licences the presenter delivers.
 */
package com.vallazo.licenses.presentation.feature.licenseList;

import app.lib.licenses.domain.model.SoftwareLicense;

import java.util.List;

public interface LicenseListView {

    void showLicenses(List<SoftwareLicense> licenses);
}
