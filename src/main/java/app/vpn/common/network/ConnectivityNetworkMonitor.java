package app.vpn.common.network;

import android.net.ConnectivityManager;

/**
 * The network monitor over the system's connectivity service.
 */
public class ConnectivityNetworkMonitor implements NetworkMonitor {
    private final ConnectivityManager connectivityManager;

    public ConnectivityNetworkMonitor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
