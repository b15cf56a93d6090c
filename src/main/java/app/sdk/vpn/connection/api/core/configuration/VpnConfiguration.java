package app.sdk.vpn.connection.api.core.configuration;

import android.content.Context;

import vpn.api.VpnStateManager;
import vpn.api.network.NetworkStateProvider;

/**
 * A protocol's settings that make a connection reporting to the given state manager.
 */
public interface VpnConfiguration<T> {
    T createConnection(Context context, VpnStateManager vpnStateManager, NetworkStateProvider networkStateProvider);
}
