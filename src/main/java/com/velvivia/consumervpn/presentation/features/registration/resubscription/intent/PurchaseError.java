/*
 * A DomainFailure that carries only a message describing a failed purchase.
 */
package com.velvivia.consumervpn.presentation.features.registration.resubscription.intent;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

public final class PurchaseError extends DomainFailure {

    public PurchaseError(String message) {
        super(message);
    }
}
