package com.velvivia.consumervpn.presentation.features.splash;

import com.velvivia.consumervpn.presentation.ui.Presenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds no methods of its own. The helpers only forward to Presenter.DefaultImpls.
 */
public interface SplashPresenter extends Presenter<SplashView> {
    final class PresenterDefaults {

        public static void attachView(SplashPresenter $this, SplashView view) {
            // A null view fails this check before the shared default runs.
            Intrinsics.checkNotNullParameter(view, "view");
            Presenter.DefaultImpls.attachView($this, view);
        }

        public static void destroy(SplashPresenter $this) {
            Presenter.DefaultImpls.detachView($this);
        }

        public static void start(SplashPresenter $this) {
            Presenter.DefaultImpls.releaseIfAttached($this);
        }
    }
}
