package vpn.state;

/**
 * The transport protocol of a connection's settings.
 */
public enum TransportProtocol {
    PROTOCOL_TCP,
    PROTOCOL_UDP
}
