/*
 * Declares a reactive billing contract: readiness, teardown and purchase start as Single or
 * Completable, purchase updates as an Observable stream, and one-shot lookups of the active
 * subscription and SKU details. launchPurchaseFlow alone returns nothing and needs an Activity.
 */
package app.connection;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.gateway.billing.ActivePurchase;
import com.velvivia.consumervpn.data.gateway.billing.PurchaseUpdateResponse;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface BillingManager {

  Completable endConnection();

  Single<Boolean> observeReady();

  Completable startPurchase(String purchaseToken);

  void launchPurchaseFlow(SkuDetails skuDetails, Activity baseActivity);

  Observable<PurchaseUpdateResponse> observePurchases();

  Single<ActivePurchase> observeSubscription();

  Single<List<SkuDetails>> observeSkuDetails();
}
