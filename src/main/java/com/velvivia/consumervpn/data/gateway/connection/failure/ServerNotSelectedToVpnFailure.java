/*
 * Signals a VPN connection failure with a fixed message saying no server was selected; it takes no
 * arguments.
 */
package com.velvivia.consumervpn.data.gateway.connection.failure;

import com.velvivia.consumervpn.domain.service.vpn.exception.VpnConnectionFailure;

public final class ServerNotSelectedToVpnFailure extends VpnConnectionFailure {
    public ServerNotSelectedToVpnFailure() {
        super("Unable to connect, server not selected");
    }
}
