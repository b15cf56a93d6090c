/*
 * Pairs a purchase type with the purchase tokens that are currently active for it.
 * GoogleBillingGateway builds one from a subscription query, with the type "subs" and the tokens
 * of purchased entries. Equality, hashing and text output cover both fields.
 */
package com.velvivia.consumervpn.data.gateway.billing;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivePurchase {

    public ActivePurchase(String purchaseType, List<String> activeTokens) {
        this.purchaseType = purchaseType;
        this.activeTokens = activeTokens;
    }

    private final String purchaseType;

    public final String getPurchaseType() {
        return this.purchaseType;
    }

    /**
     * Holds purchase tokens rather than product ids, and may be empty when no subscription is in
     * the purchased state.
     */
    private final List<String> activeTokens;

    public final List<String> getActiveTokens() {
        return this.activeTokens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActivePurchase)) {
            return false;
        } else {
            ActivePurchase otherPurchase = (ActivePurchase) other;
            if (!Intrinsics.areEqual((Object) this.purchaseType, (Object) otherPurchase.purchaseType)) {
                return false;
            } else {
                // List equality compares the elements in order, so the same tokens in a different
                // order make two instances unequal.
                return Intrinsics.areEqual((Object) this.activeTokens, (Object) otherPurchase.activeTokens);
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, with type "subs" and an empty token list the hash is 31 times
        // "subs".hashCode() plus 1, because an empty list hashes to 1.
        return this.purchaseType.hashCode() * 31 + this.activeTokens.hashCode();
    }

    @Override
    public String toString() {
        return "ActivePurchase(purchaseType=" + this.purchaseType + ", activeTokens=" + this.activeTokens + ")";
    }

}
