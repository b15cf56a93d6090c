package app.tunnel;

import android.content.Context;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.LocalWireGuardBackend;
import com.wireguard.config.Config;

import sdk.core.client.protocols.api.base.connection.ServerConfig;
import vpn.api.VpnConnection;
import vpn.api.VpnStateManager;
import vpn.api.network.NetworkStateProvider;
import vpn.api.service.notification.VpnNotification;
import vpn.resources.R;

/**
 * The WireGuard settings for one server; makes a connection that brings a tunnel with this
 * configuration up and down through the WireGuard backend.
 */
public final class WireGuardConfiguration implements ServerConfig {
    private final Config config;
    private final VpnNotification notification;

    public WireGuardConfiguration(Config config, VpnNotification notification) {
        this.config = config;
        this.notification = notification;
    }

    @Override
    public VpnConnection createConnection(Context context, VpnStateManager vpnStateManager, NetworkStateProvider networkStateProvider) {
        LocalWireGuardBackend.BackendVpnService.Companion.setConnectionNotification(notification);
        Tunnel tunnel = new TunnelManager(new GoBackend(context), name -> config).create("wg0");
        return new VpnConnection() {
            @Override
            public void connect() {
                if (networkStateProvider.getNetworkState() == 2) {
                    vpnStateManager.updateState(0, R.string.vpn_api_state_no_network);
                    return;
                }
                vpnStateManager.updateState(1, R.string.vpn_api_state_connecting);
                tunnel.requestState(Tunnel.State.UP).whenComplete((state, error) -> report(state));
            }

            @Override
            public void disconnect() {
                tunnel.requestState(Tunnel.State.DOWN).whenComplete((state, error) -> report(state));
            }

            @Override
            public int getConnectionState() {
                return tunnel.getState() == Tunnel.State.UP ? 2 : 0;
            }

            private void report(Tunnel.State state) {
                if (state == Tunnel.State.UP) {
                    vpnStateManager.updateState(2, R.string.vpn_api_state_connected);
                } else {
                    vpnStateManager.updateState(0, R.string.vpn_api_state_disconnected);
                }
            }
        };
    }
}
