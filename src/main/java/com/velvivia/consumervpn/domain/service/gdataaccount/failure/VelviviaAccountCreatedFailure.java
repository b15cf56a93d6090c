/*
 * A failure reporting that a VPN account was created, with the error code appended to its message
 * only.
 */
package com.velvivia.consumervpn.domain.service.gdataaccount.failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

public final class VelviviaAccountCreatedFailure extends DomainFailure {
    public VelviviaAccountCreatedFailure(int errorCode) {
        super("VPN account was created: " + errorCode);
    }
}
