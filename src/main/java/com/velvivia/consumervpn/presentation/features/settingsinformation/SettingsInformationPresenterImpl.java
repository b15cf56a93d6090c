/*
 * Presents the settings information screen by routing every menu selection to the attached view's
 * navigateToSettings, whichever item was chosen. Attach, release and detach are handed to the
 * shared PresenterDefaults helpers, and the view field is read back through getView.
 */
package com.velvivia.consumervpn.presentation.features.settingsinformation;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsInformationPresenterImpl implements SettingsInformationPresenter {

    private SettingsInformationView view;

    @Override
    public void attachView(SettingsInformationView view) {
        PresenterDefaults.attachView(this, view);
    }

    @Override
    public SettingsInformationView getView() {
        return this.view;
    }

    @Override
    public void setView(SettingsInformationView settingsInformationView) {
        this.view = settingsInformationView;
    }

    @Override
    public void onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        SettingsInformationView view = getView();
        // With no view attached, the selection is dropped without error.
        if (view != null) {
            view.navigateToSettings();
        }
    }

    @Override
    public void release() {
        PresenterDefaults.releaseIfAttached(this);
    }

    @Override
    public void onRelease() {
        PresenterDefaults.detachView(this);
    }

    @Override
    public void start() {
        // Do nothing
    }
}
