package com.velvivia.consumervpn.data.gateway.billing.failure;

import com.velvivia.consumervpn.domain.failure.Failure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base type for billing failures; only errorMessage reaches the parent Failure.
 */
public class InAppBillingFailure extends Failure {
    public InAppBillingFailure(Integer errorCode, String errorMessage) {
        super(errorMessage);
    }

    public InAppBillingFailure(Integer errorCode, String errorMessage, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, errorCode is ignored and null is passed instead.
        this((mask & 1) != 0 ? null : errorCode, errorMessage);
    }
}
