/*
 * Declares the purchase screen's presenter contract on top of the generic Presenter lifecycle. It
 * covers cancelling, passing credentials on to the view, and rendering details for a chosen SKU
 * and subscription type.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase2;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType;
import com.velvivia.consumervpn.presentation.ui.Presenter;

public interface PurchasePresenter extends Presenter<PurchaseView> {

    void onCancel();

    void submitCredentials(String username, String password);

    /**
     * Implementations build the display strings from the SKU's price and the subscription type,
     * then hand them to the view.
     */
    void showPurchaseDetails(final SkuDetails skuDetails,
                             final SubscriptionType subscriptionType);

    /**
     * Static helpers that forward to the Presenter.DefaultImpls methods of the same name.
     */
    final class PurchasePresenterDefaults {

        public static void attachView(PurchasePresenter presenter, PurchaseView view) {
            Presenter.DefaultImpls.attachView(presenter, view);
        }

        public static void release(PurchasePresenter presenter) {
            Presenter.DefaultImpls.release(presenter);
        }

        public static void onRelease(PurchasePresenter presenter) {
            Presenter.DefaultImpls.onRelease(presenter);
        }
    }
}
