package app.vpn.common.network;

/**
 * Watches the device's network, as AppModule provides it.
 */
public interface NetworkMonitor {
}
