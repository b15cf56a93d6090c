package com.velvivia.consumervpn.data.gateway.billing.failure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Failure raised when acknowledging a purchase does not succeed.
 */
public final class AcknowledgePurchaseFailure extends InAppBillingFailure {
    public AcknowledgePurchaseFailure(Integer errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public AcknowledgePurchaseFailure(Integer errorCode, String errorMessage, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, errorCode is ignored and null is passed instead.
        this((mask & 1) != 0 ? null : errorCode, errorMessage);
    }
}
