/*
 * A failure for an account without the VPN add-on; its error code is appended to the message and
 * not stored.
 */
package com.velvivia.consumervpn.domain.service.gdataaccount.failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

public final class NoVPNAvailableGDataAccountFailure extends DomainFailure {
    public NoVPNAvailableGDataAccountFailure(int errorCode) {
        super("G DATA account has no VPN add-on: " + errorCode);
    }
}
