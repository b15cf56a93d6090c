/*
 * Presenter contract for the purchase screen. It adds showing a subscription plan, starting a
 * purchase from an Activity with the entered email and billing SKU details, and a retry hook.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType;
import com.velvivia.consumervpn.presentation.ui.Presenter;

public interface PurchasePresenter extends Presenter<PurchaseView> {
    void showSubscriptionPlan(SkuDetails skuDetails, SubscriptionType subscriptionType);

    void startPurchase(Activity activity, String email, SkuDetails skuDetails);

    void onRetry();
}
