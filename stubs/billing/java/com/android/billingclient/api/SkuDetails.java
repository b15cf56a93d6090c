/*
 * Stand-in for Play Billing's SkuDetails (com.android.billingclient, not served): one product of
 * the stand-in's catalogue in BillingClient. Plain fields, so the app can store it as Gson JSON.
 */
package com.android.billingclient.api;

public final class SkuDetails {
  final String sku;
  final String type;
  private final String price;
  private final long priceAmountMicros;
  private final String priceCurrencyCode;
  private final String subscriptionPeriod;
  private final String freeTrialPeriod;

  SkuDetails(String sku, String type, String price, long priceAmountMicros,
      String priceCurrencyCode, String subscriptionPeriod, String freeTrialPeriod) {
    this.sku = sku;
    this.type = type;
    this.price = price;
    this.priceAmountMicros = priceAmountMicros;
    this.priceCurrencyCode = priceCurrencyCode;
    this.subscriptionPeriod = subscriptionPeriod;
    this.freeTrialPeriod = freeTrialPeriod;
  }

  public String getPrice() {
    return price;
  }

  public long getPriceAmountMicros() {
    return priceAmountMicros;
  }

  public String getPriceCurrencyCode() {
    return priceCurrencyCode;
  }

  public String getSubscriptionPeriod() {
    return subscriptionPeriod;
  }

  public String getFreeTrialPeriod() {
    return freeTrialPeriod;
  }
}
