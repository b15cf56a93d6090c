package com.velvivia.consumervpn.domain.model.subscription;

/**
 * What the login screen offers to a user who already holds a subscription.
 */
public interface SubscriptionOffer {
}
