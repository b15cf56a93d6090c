package app.vpn.common.network;

public interface NetworkMonitor {

    boolean isConnected();
}
