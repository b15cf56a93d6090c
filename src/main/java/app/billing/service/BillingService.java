package app.billing.service;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.gateway.billing.ActivePurchase;
import com.velvivia.consumervpn.data.gateway.billing.PurchaseUpdateResponse;

import java.util.List;

import l.a.b;
import l.a.p_2;
import l.a.y;

public interface BillingService {

    /**
     * Fields in an interface are static and final, so this runs once when BillingService is
     * initialized, calling initialize() and with it creating Singleton.instance.
     */
    boolean initialized = initialize();

    // Loads the Singleton together with the interface.
    static boolean initialize() {
        Singleton singleton = Singleton.instance;
        return true;
    }

    b clearPurchases();

    y<ActivePurchase> observeActiveSubscriptions();

    y<List<SkuDetails>> observeSubscriptionSkus();

    void launchPurchaseFlow(SkuDetails skuDetails, Activity activity);

    b consumePurchase(String token);

    p_2<PurchaseUpdateResponse> observePurchases();

    final class Singleton {

        static final Singleton instance = new Singleton();

        /**
         * The private constructor leaves instance as the only Singleton that can exist.
         */
        private Singleton() {
        }
    }
}
