/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient, not served on Maven
 * Central), written from the app's calls. It answers unpaid: it owns no purchase unless a test sets
 * one through setTestPurchase, and a purchase flow ends with USER_CANCELED unless a test set a
 * purchase, which the flow then reports. It calls its
 * listeners synchronously, from the calling thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingClient {

  static final int OK = 0;
  static final int USER_CANCELED = 1;
  static final int ITEM_NOT_OWNED = 8;

  /** The products this stand-in sells: the two subscriptions the app names. */
  private static final List<SkuDetails> CATALOGUE = Arrays.asList(
      new SkuDetails("gdvpn_monthly_sub", "subs", "€4.99", 4_990_000L, "EUR", "P1M", "P1W"),
      new SkuDetails("gdvpn_annual_sub", "subs", "€39.99", 39_990_000L, "EUR", "P1Y", "P1W"));

  private static volatile Purchase testPurchase;

  private final PurchasesUpdatedListener listener;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  /** Test hook: the one active subscription to report, by its token; null clears it. */
  public static void setTestPurchase(String purchaseToken) {
    testPurchase = purchaseToken == null ? null : new Purchase(purchaseToken, Purchase.PURCHASED);
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public void startConnection(BillingClientStateListener stateListener) {
    stateListener.onBillingSetupFinished(new BillingResult(OK, ""));
  }

  public void endConnection() {
  }

  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
    List<SkuDetails> found = new ArrayList<>();
    for (SkuDetails details : CATALOGUE) {
      if (details.type.equals(params.type) && params.skusList.contains(details.sku)) {
        found.add(details);
      }
    }
    responseListener.onSkuDetailsResponse(new BillingResult(OK, ""), found);
  }

  public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
    Purchase owned = testPurchase;
    List<Purchase> purchases = owned != null && "subs".equals(skuType)
        ? Collections.singletonList(owned) : Collections.emptyList();
    responseListener.onQueryPurchasesResponse(new BillingResult(OK, ""), purchases);
  }

  /** The flow opens and the user leaves it without paying, unless a test set a purchase. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    Purchase owned = testPurchase;
    if (owned != null) {
      listener.onPurchasesUpdated(new BillingResult(OK, ""), Collections.singletonList(owned));
    } else {
      listener.onPurchasesUpdated(new BillingResult(USER_CANCELED, "User canceled"), null);
    }
    return new BillingResult(OK, "");
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params,
      AcknowledgePurchaseResponseListener responseListener) {
    Purchase owned = testPurchase;
    boolean isOwned = owned != null && owned.getPurchaseToken().equals(params.purchaseToken);
    responseListener.onAcknowledgePurchaseResponse(isOwned
        ? new BillingResult(OK, "") : new BillingResult(ITEM_NOT_OWNED, "Item not owned"));
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }
}
