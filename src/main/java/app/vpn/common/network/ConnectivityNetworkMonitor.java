package app.vpn.common.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityNetworkMonitor implements NetworkMonitor {
    private final ConnectivityManager connectivityManager;

    public ConnectivityNetworkMonitor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
