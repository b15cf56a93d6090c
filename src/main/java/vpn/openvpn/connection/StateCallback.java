/*
 * Extends BaseCallback so that each status update is both forwarded to the state manager and
 * written into the owning connection's state field. That field is what getConnectionState returns
 * and what the revoke receiver checks.
 */
package vpn.openvpn.connection;

import com.cyvano.vpn.module.openvpn.api.service.OpenVpnStateInfo;

import de.blinkt.openvpn.core.ConnectionStatus;

import vpn.api.VpnStateManager;
import app.vpn.state.StateMapper;

/**
 * Forwards state updates like {@link BaseCallback} and also stores the new state on the connection.
 */
public final class StateCallback extends BaseCallback {
    /**
     * The connection whose state field is written; it is reached through
     * OpenVpnConnection.setState.
     */
    final OpenVpnConnection connection;

    StateCallback(OpenVpnConnection openVpnConnection, VpnStateManager stateManager) {
        super(stateManager);
        this.connection = openVpnConnection;
    }

    @Override
    public void updateState(String state, String logMessage, int localizedResId, ConnectionStatus level) {
        super.updateState(state, logMessage, localizedResId, level);
        // This second parse is not inside a try, so an exception from StateMapper propagates to
        // the caller after the base class has logged it.
        OpenVpnStateInfo openVpnStateInfo = StateMapper.parseState(state);
        OpenVpnConnection.setState(this.connection, openVpnStateInfo.getVpnState());
    }
}
