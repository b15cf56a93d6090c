package com.velvivia.consumervpn.data.gateway.billing.failure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Failure raised when acknowledging a purchase does not succeed.
 */
public final class AcknowledgePurchaseFailure extends InAppBillingFailure {
    public AcknowledgePurchaseFailure(Integer errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public AcknowledgePurchaseFailure(Integer errorCode, String errorMessage, int i, DefaultConstructorMarker marker) {
        // When bit 1 of i is set, errorCode is ignored and null is passed instead.
        this((i & 1) != 0 ? null : errorCode, errorMessage);
    }
}
