/*
 * Describes one purchase update sent by GoogleBillingGateway through its purchase subject: a
 * success flag, an optional billing response code and an optional purchase. Successful updates
 * carry response code 0 and a purchased Purchase, and failed updates are built through the mask
 * constructor with both of those null. Equality, hashing and text output cover all three fields.
 */
package com.velvivia.consumervpn.data.gateway.billing;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateResponse {

    private final boolean isSuccess;

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    /**
     * Has no getter, so only equals, hashCode and toString read it.
     */
    private final Integer billingResponse;
    private final Purchase purchase;

    public final Purchase getPurchase() {
        return this.purchase;
    }

    public PurchaseUpdateResponse(boolean isSuccess, Integer billingResponse, Purchase purchase) {
        this.isSuccess = isSuccess;
        this.billingResponse = billingResponse;
        this.purchase = purchase;
    }

    // Mask bits 2 and 4 replace billingResponse and purchase with null.
    public PurchaseUpdateResponse(boolean isSuccess, Integer billingResponse, Purchase purchase, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets bits 2 and 4, which gives a failed update with both fields
        // null, and the marker argument is never read.
        this(isSuccess, (mask & 2) != 0 ? null : billingResponse, (mask & 4) != 0 ? null : purchase);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PurchaseUpdateResponse)) {
            return false;
        } else {
            PurchaseUpdateResponse otherResponse = (PurchaseUpdateResponse)other;
            if (this.isSuccess != otherResponse.isSuccess) {
                return false;
            } else if (!Intrinsics.areEqual(this.billingResponse, otherResponse.billingResponse)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.purchase, otherResponse.purchase);
            }
        }
    }

    @Override
    public int hashCode() {
        // The fields are folded with factor 31, so success with response 0 and no purchase hashes
        // to (31 + 0) * 31 + 0 = 961.
        int successHash = (this.isSuccess ? 1 : 0) * 31;
        int responseHash = (successHash + (this.billingResponse != null ? this.billingResponse.hashCode() : 0)) * 31;
        return responseHash + (this.purchase != null ? this.purchase.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PurchaseUpdateResponse(isSuccess=" + this.isSuccess + ", billingResponse=" + this.billingResponse + ", purchase=" + this.purchase + ")";
    }

}
