package vpn.openvpn.auth

/**
 * How an OpenVPN connection authenticates: user name and password, or certificates.
 */
sealed class OpenVpnAuth {
    data class Credentials(val username: String, val password: String) : OpenVpnAuth()

    data class Certificates(
        val ca: String,
        val cert: String,
        val key: String,
        val crl: String,
        val extraCerts: List<String> = emptyList()
    ) : OpenVpnAuth()
}
