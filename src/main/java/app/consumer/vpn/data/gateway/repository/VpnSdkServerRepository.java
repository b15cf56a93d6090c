/*
 * Serves locations from VpnSdk's bundled server list. Refreshing and clearing complete at once
 * without touching anything, and disconnecting all goes through the SDK's single tunnel.
 */
package app.consumer.vpn.data.gateway.repository;

import app.connection.ServerRepository;
import app.sdk.vpn.client.VpnSdk;

import com.velvivia.consumervpn.domain.model.Location;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

/**
 * The locations of the VPN SDK's bundled server list, which holds no copy to refresh or clear.
 */
public final class VpnSdkServerRepository implements ServerRepository {
    private final VpnSdk vpnSdk;

    public VpnSdkServerRepository(VpnSdk vpnSdk) {
        this.vpnSdk = vpnSdk;
    }

    @Override
    public Completable refreshServers() {
        // Completes immediately: the list comes from the bundled data, so there is nothing to
        // fetch.
        return Completable.complete();
    }

    @Override
    public Completable clearServers() {
        return Completable.complete();
    }

    @Override
    public Maybe<List<Location>> loadServers() {
        // Each bundled server becomes a city entry without a flag. Two servers in one city give
        // two equal entries.
        return vpnSdk.loadLocations();
    }

    @Override
    public Completable disconnectAll() {
        // Ends the one tunnel VpnSdk manages.
        return vpnSdk.disconnect();
    }
}
