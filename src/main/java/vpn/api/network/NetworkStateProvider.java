package vpn.api.network;

/**
 * The device's network state; 2 means no network.
 */
public interface NetworkStateProvider {
    int getNetworkState();
}
