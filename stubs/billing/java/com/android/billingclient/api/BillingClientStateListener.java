/*
 * Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient, not
 * served): receives the connection's outcome.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);

  void onBillingServiceDisconnected();
}
