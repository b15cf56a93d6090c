/*
 * Presenter contract for the splash screen, which adds nothing to the generic lifecycle beyond
 * typed helpers.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import com.velvivia.consumervpn.presentation.ui.Presenter;

import kotlin.jvm.internal.Intrinsics;

public interface SplashPresenter extends Presenter<SplashView> {
    /**
     * Static helpers that forward to Presenter.DefaultImpls, where attachView rejects a null view
     * before forwarding.
     */
    final class PresenterDefaults {

        public static void attachView(SplashPresenter presenter, SplashView view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Presenter.DefaultImpls.attachView(presenter, view);
        }

        public static void detachView(SplashPresenter presenter) {
            Presenter.DefaultImpls.detachView(presenter);
        }

        public static void releaseIfAttached(SplashPresenter presenter) {
            Presenter.DefaultImpls.releaseIfAttached(presenter);
        }
    }
}
