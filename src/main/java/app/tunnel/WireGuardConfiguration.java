/*
 * Each createConnection call builds a tunnel named wg0 over a GoBackend and wraps it in a
 * VpnConnection; the loader hands back this configuration whatever name it is asked for. connect
 * and disconnect request a tunnel state and report the outcome to the state manager. A local
 * broadcast receiver, registered while connecting, reacts to the backend's revoked flag by showing
 * the revoked notification and disconnecting.
 */
package app.tunnel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
 * configuration up and down through the WireGuard backend. When the backend's service reports that
 * the user revoked the VPN, the connection shows the revoked notification and takes the tunnel down.
 */
public final class WireGuardConfiguration implements ServerConfig {
    private final Config config;
    private final VpnNotification notification;
    private final VpnNotification revokedNotification;

    public WireGuardConfiguration(Config config, VpnNotification notification, VpnNotification revokedNotification) {
        this.config = config;
        this.notification = notification;
        this.revokedNotification = revokedNotification;
    }

    @Override
    public VpnConnection createConnection(Context context, VpnStateManager vpnStateManager, NetworkStateProvider networkStateProvider) {
        LocalWireGuardBackend.BackendVpnService.Companion.setConnectionNotification(notification);
        Tunnel tunnel = new TunnelManager(new GoBackend(context), name -> config).create("wg0");
        return new VpnConnection() {
            private final BroadcastReceiver revokedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    if (intent.getBooleanExtra("com.wireguard.android.backend.BROADCAST_MESSAGE_VPN_REVOKED", false)) {
                        NotificationManagerCompat.from(context).notify(revokedNotification.getNotificationId(), revokedNotification.getNotification());
                        // disconnect also unregisters this receiver, so later broadcasts no longer
                        // reach it after one revocation.
                        disconnect();
                    }
                }
            };

            @Override
            public void connect() {
                // A network state of 2 stops here with state 0 and the no-network message; the
                // receiver is not registered and the tunnel is never asked to come up.
                if (networkStateProvider.getNetworkState() == 2) {
                    vpnStateManager.updateState(0, R.string.vpn_api_state_no_network);
                    return;
                }
                vpnStateManager.updateState(1, R.string.vpn_api_state_connecting);
                LocalBroadcastManager.getInstance(context).registerReceiver(revokedReceiver,
                        new IntentFilter("com.cyvano.vpn.module.strongswan.api.service.BROADCAST_VPN_WRAPPER"));
                // The error is ignored; a failed request passes a null state, which report shows
                // as disconnected.
                tunnel.requestState(Tunnel.State.UP).whenComplete((state, error) -> report(state));
            }

            @Override
            public void disconnect() {
                // Unregistering first means a revoked broadcast that arrives while the tunnel goes
                // down no longer reaches the receiver.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(revokedReceiver);
                tunnel.requestState(Tunnel.State.DOWN).whenComplete((state, error) -> report(state));
            }

            @Override
            public int getConnectionState() {
                // Uses the same codes report sends: 2, with the connected message, for UP, and 0
                // for any other state.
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
