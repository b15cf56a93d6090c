package com.velvivia.consumervpn.data.gateway.billing.failure;

import com.velvivia.consumervpn.domain.failure.Failure;

import n.z.d.g_2;

/**
 * Base type for billing failures; only errorMessage reaches the parent Failure.
 */
public class InAppBillingFailure extends Failure {
    public InAppBillingFailure(Integer errorCode, String errorMessage) {
        super(errorMessage);
    }

    public InAppBillingFailure(Integer errorCode, String errorMessage, int i, g_2 marker) {
        // When bit 1 of i is set, errorCode is ignored and null is passed instead.
        this((i & 1) != 0 ? null : errorCode, errorMessage);
    }
}
