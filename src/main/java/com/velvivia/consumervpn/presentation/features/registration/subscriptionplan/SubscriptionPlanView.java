/*
 * Screen contract for plan selection: the view exposes cancel clicks and a click stream per plan,
 * whose Boolean selects resubscription over a new purchase. It receives prices, error codes and
 * navigation commands.
 */
package com.velvivia.consumervpn.presentation.features.registration.subscriptionplan;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType;

import io.reactivex.Observable;

import kotlin.Unit;

public interface SubscriptionPlanView {

    void hideProgress();

    void launchPurchase(SkuDetails skuDetails, SubscriptionType type);

    void launchResubscription(SkuDetails skuDetails, SubscriptionType type);

    void navigateBack();

    void showError(int errorCode);

    /**
     * Either raw price may be null when that plan was not found among the loaded SKUs.
     */
    void showPrices(
            String monthlyPrice,
            String yearlyPrice,
            String monthlyPriceFormatted
    );

    Observable<Boolean> observeMonthlyClicks();

    Observable<Unit> observeCancelClicks();

    Observable<Boolean> observeYearlyClicks();
}
