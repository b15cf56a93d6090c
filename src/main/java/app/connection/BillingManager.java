package app.connection;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.gateway.billing.ActivePurchase;
import com.velvivia.consumervpn.data.gateway.billing.PurchaseUpdateResponse;

import java.util.List;

import l.a.b;
import l.a.p_2;
import l.a.y;

/**
 * Covers the billing connection, purchases, the active subscription and product details.
 */
public interface BillingManager {

  b endConnection();

  y<Boolean> observeReady();

  b startPurchase(String purchaseToken);

  /**
   * Returns nothing; the Activity hosts the billing flow.
   */
  void launchPurchaseFlow(SkuDetails skuDetails, Activity baseActivity);

  p_2<PurchaseUpdateResponse> observePurchases();

  y<ActivePurchase> observeSubscription();

  y<List<SkuDetails>> observeSkuDetails();
}
