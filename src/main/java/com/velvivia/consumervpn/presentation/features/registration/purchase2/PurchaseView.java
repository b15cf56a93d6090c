/*
 * Screen contract for the purchase presenter: the view supplies purchase-intent and auto-renew
 * streams and receives progress, error, success and detail updates.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase2;

import com.velvivia.consumervpn.presentation.features.registration.resubscription.intent.PurchaseIntent;

import io.reactivex.Observable;

public interface PurchaseView {

    Observable<PurchaseIntent> observeResubscriptionIntents();

    void showProgress();

    void dismiss();

    void showPurchaseSuccess();

    void showError();

    void hideProgress();

    void sendCredentials(String username, String password);

    void setAutoRenew(boolean autoRenew);

    /**
     * Receives, in order, the formatted button text, the recurring description and the
     * resubscription text built by showPurchaseDetails.
     */
    void showPurchaseDetails(
            final String priceText,
            final String renewalPeriodInfo,
            final String purchasePeriodText);

    Observable<Boolean> observeAutoRenew();
}
