/*
 * Declares the billing operations as RxJava types, and a static field whose initializer touches
 * the nested Singleton so that it is created when the interface is initialized. The two default
 * methods give other names to observePurchases and consumePurchase.
 */
package app.billing.service;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.gateway.billing.ActivePurchase;
import com.velvivia.consumervpn.data.gateway.billing.PurchaseUpdateResponse;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface BillingService {

    /**
     * The initializer is a method call rather than a constant, so the interface's initialization
     * runs initialize(), and with it the Singleton's static field.
     */
    boolean initialized = initialize();

    // Loads the Singleton together with the interface.
    static boolean initialize() {
        Singleton singleton = Singleton.instance;
        return true;
    }

    Completable clearPurchases();

    Single<ActivePurchase> observeActiveSubscriptions();

    Single<List<SkuDetails>> observeSubscriptionSkus();

    void launchPurchaseFlow(SkuDetails skuDetails, Activity activity);

    Completable consumePurchase(String token);

    Observable<PurchaseUpdateResponse> observePurchases();

    // The resubscription presenter's names for observePurchases and consumePurchase.
    default Observable<PurchaseUpdateResponse> getPurchaseUpdates() {
        return observePurchases();
    }

    /**
     * The token is passed unchanged to consumePurchase, so this does whatever the implementation's
     * consume step does.
     */
    default Completable acknowledgePurchase(String token) {
        return consumePurchase(token);
    }

    final class Singleton {

        static final Singleton instance = new Singleton();

        private Singleton() {
        }
    }
}
