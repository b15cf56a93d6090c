/*
 * Keeps the settings a connection uses, all fixed at construction. Getters expose only the server
 * name and the port.
 */
package vpn.state;

import com.velvivia.consumervpn.domain.model.Location;

/**
 * The settings a connection is made with: host, server name, port, protocols and the chosen location.
 */
public final class ConnectionSettings {
    private final String host;
    private final String name;
    private final int port;
    private final ProtocolType protocolType;
    private final TransportProtocol transportProtocol;
    private final Location location;

    /**
     * Stores each argument as given, with no null or range checks, so a null location or a port
     * outside 1 to 65535 is kept unchanged.
     */
    public ConnectionSettings(String host, String name, int port, ProtocolType protocolType,
            TransportProtocol transportProtocol, Location location) {
        this.host = host;
        this.name = name;
        this.port = port;
        this.protocolType = protocolType;
        this.transportProtocol = transportProtocol;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public int getPort() {
        return port;
    }
}
