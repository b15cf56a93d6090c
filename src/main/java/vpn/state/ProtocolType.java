package vpn.state;

/**
 * The VPN protocol of a connection's settings.
 */
public enum ProtocolType {
    OPENVPN,
    IKEV2
}
