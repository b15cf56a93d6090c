/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient, not
 * served): receives the outcome of a purchase flow.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
