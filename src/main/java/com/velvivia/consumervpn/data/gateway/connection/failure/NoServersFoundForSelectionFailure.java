/*
 * Signals a VPN connection failure with a fixed message saying no servers were found for the
 * selection.
 */
package com.velvivia.consumervpn.data.gateway.connection.failure;

import com.velvivia.consumervpn.domain.service.vpn.exception.VpnConnectionFailure;

public final class NoServersFoundForSelectionFailure extends VpnConnectionFailure {
    public NoServersFoundForSelectionFailure() {
        super("Unable to connect, no servers found for selection");
    }
}
