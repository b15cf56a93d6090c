package com.velvivia.consumervpn.presentation.features.registration.subscriptionplan;

import com.velvivia.consumervpn.presentation.ui.Presenter;

public interface SubscriptionPlanPresenter extends Presenter<SubscriptionPlanView> {

    /**
     * Static helpers that forward to Presenter.DefaultImpls: destroy maps to release and stop maps
     * to onRelease.
     */
    final class SubscriptionPlanPresenterDefaults {

        public static void attachView(SubscriptionPlanPresenter presenter, SubscriptionPlanView view) {
            Presenter.DefaultImpls.attachView(presenter, view);
        }

        public static void destroy(SubscriptionPlanPresenter presenter) {
            Presenter.DefaultImpls.release(presenter);
        }

        public static void stop(SubscriptionPlanPresenter presenter) {
            Presenter.DefaultImpls.onRelease(presenter);
        }
    }
}
