package com.velvivia.consumervpn.domain.model.subscription;

/**
 * The billing period of a subscription plan.
 */
public enum SubscriptionType {
  MONTHLY,
  YEARLY
}
