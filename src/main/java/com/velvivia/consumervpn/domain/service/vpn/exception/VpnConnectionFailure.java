/*
 * A non-final VPN connection failure whose message goes straight to DomainFailure.
 */
package com.velvivia.consumervpn.domain.service.vpn.exception;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

public class VpnConnectionFailure extends DomainFailure {
    public VpnConnectionFailure(String message) {
        super(message);
    }
}
