package app.sdk.vpn.connection.api.core.configuration;

import android.content.Context;

import sdk.core.client.protocols.api.base.connection.ServerConfig;
import vpn.api.VpnConnection;
import vpn.api.VpnStateManager;
import vpn.api.network.NetworkStateProvider;

/**
 * A protocol's settings that make a connection of type T reporting to the given state manager.
 */
public interface VpnConfiguration<T extends VpnConnection> extends ServerConfig {
    @Override
    T createConnection(Context context, VpnStateManager vpnStateManager, NetworkStateProvider networkStateProvider);
}
