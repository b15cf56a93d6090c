/*
 * Immutable description of one connection to make, built in full by its constructor and read
 * through getters.
 */
package com.velvivia.consumervpn.domain.model;

import vpn.state.ProtocolType;
import vpn.state.TransportProtocol;

/**
 * A connection to make: the server's endpoint, its port and protocols, and the location chosen.
 */
public final class Connection {
    /**
     * The server to connect to, held as a Location just like the chosen location field.
     */
    private final Location server;
    private final Port port;
    /**
     * The VPN protocol type and its transport are kept as separate values, so each can be chosen
     * on its own.
     */
    private final ProtocolType protocolType;
    private final TransportProtocol transportProtocol;
    private final Location location;

    public Connection(Location server, Port port, ProtocolType protocolType, TransportProtocol transportProtocol,
            Location location) {
        this.server = server;
        this.port = port;
        this.protocolType = protocolType;
        this.transportProtocol = transportProtocol;
        this.location = location;
    }

    public Location getServer() {
        return server;
    }

    public Port getPort() {
        return port;
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public TransportProtocol getTransportProtocol() {
        return transportProtocol;
    }

    public Location getLocation() {
        return location;
    }
}
