package sdk.core.client.vpn.protocol

/**
 * The VPN protocols a connection can use.
 */
enum class VpnProtocol(val type: String) {
    OPENVPN("openvpn"),
    IKEV2("ikev2"),
    WIREGUARD("wireguard")
}
