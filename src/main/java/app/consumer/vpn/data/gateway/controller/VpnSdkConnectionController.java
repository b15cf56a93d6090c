/*
 * Passes connect and disconnect straight to VpnSdk. Connecting reuses the location, settings and
 * notifications of the last VpnSdk.connect call, and only the credentials change.
 */
package app.consumer.vpn.data.gateway.controller;

import app.connection.ConnectionController;
import app.sdk.vpn.client.VpnSdk;

import com.velvivia.consumervpn.domain.model.GDataCredentials;

import io.reactivex.Completable;

/**
 * Connects the last location again with new credentials, and disconnects.
 */
public final class VpnSdkConnectionController implements ConnectionController {
    private final VpnSdk vpnSdk;

    public VpnSdkConnectionController(VpnSdk vpnSdk) {
        this.vpnSdk = vpnSdk;
    }

    @Override
    public Completable connect(GDataCredentials credentials) {
        // Fails with IllegalStateException when no location has been connected since the VpnSdk
        // was built.
        return vpnSdk.reconnect(credentials);
    }

    @Override
    public Completable disconnect() {
        return vpnSdk.disconnect();
    }
}
