package sdk.core.client.protocols.openvpn.impl.auth.credentials

/**
 * The VPN account's user name and password.
 */
data class UserCredentials(private val username: String, private val password: String) {
    fun username(): String = username
    fun password(): String = password
}
