package vpn.openvpn.config

/**
 * Where and how an OpenVPN connection goes, and the profile options it carries.
 */
data class ConnectionConfig @JvmOverloads constructor(
    val host: String,
    val port: Int,
    val protocol: Protocol,
    val cipher: String,
    val allowLocalLan: Boolean = false,
    val splitTunnelApps: List<String> = emptyList(),
    val overrideMobileMtu: Boolean = false,
    val reconnectOnDifferentNetwork: Boolean = true
) {
    enum class Protocol(val value: String) {
        UDP("udp"),
        TCP("tcp")
    }
}
