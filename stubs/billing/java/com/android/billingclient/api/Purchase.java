/*
 * Stand-in for Play Billing's Purchase (com.android.billingclient, not served): a token and a
 * state (1 = purchased). Only BillingClient.setTestPurchase makes one.
 */
package com.android.billingclient.api;

public final class Purchase {
  static final int PURCHASED = 1;

  private final String purchaseToken;
  private final int purchaseState;

  Purchase(String purchaseToken, int purchaseState) {
    this.purchaseToken = purchaseToken;
    this.purchaseState = purchaseState;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public int getPurchaseState() {
    return purchaseState;
  }
}
