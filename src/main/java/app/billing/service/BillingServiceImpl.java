package app.billing.service;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.gateway.billing.ActivePurchase;
import com.velvivia.consumervpn.data.gateway.billing.PurchaseUpdateResponse;

import app.connection.BillingManager;

import java.util.List;

import l.a.b;
import l.a.c0;
import l.a.p_2;
import l.a.y;

import n.z.d.l_2;

/**
 * This class keeps no state besides the BillingManager given to it; every call is handed on to
 * that gateway.
 */
public final class BillingServiceImpl implements BillingService {

    private final BillingManager inAppBillingGateway;

    public BillingServiceImpl(BillingManager inAppBillingGateway) {
        l_2.e(inAppBillingGateway, "inAppBillingGateway");
        this.inAppBillingGateway = inAppBillingGateway;
    }

    @Override
    public b clearPurchases() {
        // Clearing purchases is done by ending the gateway's connection; this class removes
        // nothing itself.
        return this.inAppBillingGateway.endConnection();
    }

    @Override
    public y<ActivePurchase> observeActiveSubscriptions() {
        BillingServiceImpl service = this;
        // mapActiveSubscriptions ignores the Boolean it gets, so the ready value only matters for
        // when it is passed in, not for what it returns.
        y<ActivePurchase> result =
                this.inAppBillingGateway.observeReady()
                        .o(value -> mapActiveSubscriptions(service, value));
        l_2.d(result, "this.inAppBillingGateway…etActiveSubscriptions() }");
        return result;
    }

    @Override
    public b consumePurchase(String purchaseToken) {
        l_2.e(purchaseToken, "purchaseToken");
        // Consuming goes through the gateway's startPurchase with the same token.
        return this.inAppBillingGateway.startPurchase(purchaseToken);
    }

    @Override
    public y<List<SkuDetails>> observeSubscriptionSkus() {
        BillingServiceImpl service = this;
        // isReady returns the ready flag as it is, so false tests false and a null flag throws
        // before any SKU details are requested.
        y<List<SkuDetails>> result =
                this.inAppBillingGateway.observeReady()
                        .n(value -> isReady(value))
                        .k(value -> service.inAppBillingGateway.observeSkuDetails());
        l_2.d(result, "this.inAppBillingGateway…y.getSubscriptionSKUs() }");
        return result;
    }

    @Override
    public void launchPurchaseFlow(SkuDetails skuDetails, Activity activity) {
        l_2.e(skuDetails, "skuDetails");
        l_2.e(activity, "activity");
        this.inAppBillingGateway.launchPurchaseFlow(skuDetails, activity);
    }

    @Override
    public p_2<PurchaseUpdateResponse> observePurchases() {
        return this.inAppBillingGateway.observePurchases();
    }

    private static c0 mapActiveSubscriptions(BillingServiceImpl service, Boolean value) {
        return service.inAppBillingGateway.getActiveSubscriptions();
    }

    /**
     * Unboxing a null Boolean here throws NullPointerException instead of counting as not ready.
     */
    private static boolean isReady(Boolean value) {
        return value;
    }
}
