package sdk.core.client.protocols.api.base.connection;

import android.content.Context;

import vpn.api.VpnConnection;
import vpn.api.VpnStateManager;
import vpn.api.network.NetworkStateProvider;

/**
 * A protocol's settings for one server, making the connection that reports to the given state
 * manager.
 */
public interface ServerConfig {
    VpnConnection createConnection(Context context, VpnStateManager vpnStateManager, NetworkStateProvider networkStateProvider);
}
