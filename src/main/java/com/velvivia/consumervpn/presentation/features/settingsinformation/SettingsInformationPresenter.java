package com.velvivia.consumervpn.presentation.features.settingsinformation;

import android.view.MenuItem;

import com.velvivia.consumervpn.presentation.ui.Presenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter contract for the settings information screen, adding a menu callback to the generic
 * attach, detach and release lifecycle.
 */
public interface SettingsInformationPresenter extends Presenter<SettingsInformationView> {

    void onMenuItemSelected(MenuItem menuItem);

    /**
     * Static helpers that implementations call to reuse the shared Presenter behaviour, which is
     * kept in Presenter.DefaultImpls.
     */
    final class PresenterDefaults {

        public static void attachView(SettingsInformationPresenter presenter, SettingsInformationView view) {
            // Fails fast on a null view before any attach logic runs.
            Intrinsics.checkNotNullParameter(view, "view");
            Presenter.DefaultImpls.attachView(presenter, view);

        }

        public static void detachView(SettingsInformationPresenter presenter) {
            Presenter.DefaultImpls.detachView(presenter);
        }

        public static void releaseIfAttached(SettingsInformationPresenter presenter) {
            Presenter.DefaultImpls.releaseIfAttached(presenter);
        }
    }
}
