package com.velvivia.consumervpn.data.gateway.billing.failure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Failure raised when the billing client connection cannot be used.
 */
public final class BillingClientConnectionFailure extends InAppBillingFailure {
    public BillingClientConnectionFailure(Integer errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public BillingClientConnectionFailure(Integer errorCode, String errorMessage, int i, DefaultConstructorMarker marker) {
        // When bit 1 of i is set, errorCode is ignored and null is passed instead.
        this((i & 1) != 0 ? null : errorCode, errorMessage);
    }
}
