/*
 * Adapts a BillingManager to the BillingService contract. Each method forwards to a single gateway
 * call: clearPurchases ends the connection, consumePurchase starts a purchase with the token, and
 * the purchase flow and purchase stream pass straight through. The two read methods first wait for
 * the gateway's ready value and only then request subscription data.
 */
package app.billing.service;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.gateway.billing.ActivePurchase;
import com.velvivia.consumervpn.data.gateway.billing.PurchaseUpdateResponse;

import app.connection.BillingManager;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class BillingServiceImpl implements BillingService {

    private final BillingManager inAppBillingGateway;

    public BillingServiceImpl(BillingManager inAppBillingGateway) {
        Intrinsics.checkNotNullParameter(inAppBillingGateway, "inAppBillingGateway");
        this.inAppBillingGateway = inAppBillingGateway;
    }

    @Override
    public Completable clearPurchases() {
        return this.inAppBillingGateway.endConnection();
    }

    @Override
    public Single<ActivePurchase> observeActiveSubscriptions() {
        BillingServiceImpl service = this;
        // The ready value is ignored, so the subscription is requested once readiness emits,
        // whether it is true or false.
        Single<ActivePurchase> result =
                this.inAppBillingGateway.observeReady()
                        .flatMap(value -> mapActiveSubscriptions(service, value));
        Intrinsics.checkNotNullExpressionValue(result, "this.inAppBillingGateway…etActiveSubscriptions() }");
        return result;
    }

    @Override
    public Completable consumePurchase(String purchaseToken) {
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        return this.inAppBillingGateway.startPurchase(purchaseToken);
    }

    @Override
    public Single<List<SkuDetails>> observeSubscriptionSkus() {
        BillingServiceImpl service = this;
        // filter turns the Single into a Maybe; when ready is false it completes empty, and
        // RxJava's Maybe.flatMapSingle then fails the result with NoSuchElementException instead
        // of requesting SKUs.
        Single<List<SkuDetails>> result =
                this.inAppBillingGateway.observeReady()
                        .filter(value -> isReady(value))
                        .flatMapSingle(value -> service.inAppBillingGateway.observeSkuDetails());
        Intrinsics.checkNotNullExpressionValue(result, "this.inAppBillingGateway…y.getSubscriptionSKUs() }");
        return result;
    }

    @Override
    public void launchPurchaseFlow(SkuDetails skuDetails, Activity activity) {
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.inAppBillingGateway.launchPurchaseFlow(skuDetails, activity);
    }

    @Override
    public Observable<PurchaseUpdateResponse> observePurchases() {
        return this.inAppBillingGateway.observePurchases();
    }

    private static SingleSource<ActivePurchase> mapActiveSubscriptions(BillingServiceImpl service, Boolean value) {
        return service.inAppBillingGateway.observeSubscription();
    }

    private static boolean isReady(Boolean value) {
        // Unboxing means a null ready value throws a NullPointerException here.
        return value;
    }
}
