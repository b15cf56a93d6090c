/*
 * Subscribes to the interactor's licence stream on attach, hands each emitted list to the view,
 * and disposes that subscription on detach.
 */
package com.vallazo.licenses.presentation.feature.licenseList;

import app.lib.licenses.domain.interactor.ObtainSoftwareLicensesInteractor;

import io.reactivex.disposables.Disposable;

public final class LicenseListPresenterImpl implements LicenseListPresenter {

    private final ObtainSoftwareLicensesInteractor interactor;
    private Disposable subscription;

    public LicenseListPresenterImpl(ObtainSoftwareLicensesInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void attach(LicenseListView view) {
        subscription = interactor.obtainSoftwareLicenses().subscribe(view::showLicenses);
    }

    @Override
    public void detach() {
        // Guards against detach being called before any attach, when no subscription exists yet.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
