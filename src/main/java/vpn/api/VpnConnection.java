package vpn.api;

/**
 * A VPN connection over one protocol. States: 0 disconnected, 1 connecting, 2 connected, 3 error.
 */
public interface VpnConnection {
    void connect();

    void disconnect();

    int getConnectionState();
}
