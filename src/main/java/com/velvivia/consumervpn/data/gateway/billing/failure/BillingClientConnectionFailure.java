package com.velvivia.consumervpn.data.gateway.billing.failure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Failure raised when the billing client connection cannot be used.
 */
public final class BillingClientConnectionFailure extends InAppBillingFailure {
    public BillingClientConnectionFailure(Integer errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public BillingClientConnectionFailure(Integer errorCode, String errorMessage, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, errorCode is ignored and null is passed instead.
        this((mask & 1) != 0 ? null : errorCode, errorMessage);
    }
}
