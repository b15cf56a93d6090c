/*
 * Presenter contract for the subscription plan screen that adds no methods to the generic
 * Presenter. Its nested helper lets implementations reach the Presenter.DefaultImpls attach and
 * release methods from their own overrides.
 */
package com.velvivia.consumervpn.presentation.features.registration.subscriptionplan;

import com.velvivia.consumervpn.presentation.ui.Presenter;

public interface SubscriptionPlanPresenter extends Presenter<SubscriptionPlanView> {

    /**
     * Static helpers that forward to the Presenter.DefaultImpls methods of the same name.
     */
    final class SubscriptionPlanPresenterDefaults {

        public static void attachView(SubscriptionPlanPresenter presenter, SubscriptionPlanView view) {
            Presenter.DefaultImpls.attachView(presenter, view);
        }

        public static void release(SubscriptionPlanPresenter presenter) {
            Presenter.DefaultImpls.release(presenter);
        }

        public static void onRelease(SubscriptionPlanPresenter presenter) {
            Presenter.DefaultImpls.onRelease(presenter);
        }
    }
}
