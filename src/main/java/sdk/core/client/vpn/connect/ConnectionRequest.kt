/*
 * Carries what a caller asks for when connecting and when the connection came up.
 * ConnectionRequest keeps its fields private behind accessor functions and gives defaults to all
 * but server and protocol. ConnectionConfiguration pairs a request with non-null credentials and
 * notifications, which the request itself may leave null. ConnectionTracker keeps a start time
 * that is set on connect and cleared on disconnect.
 */
package sdk.core.client.vpn.connect

import com.wireguard.config.Config
import sdk.core.client.model.ProtocolInfo
import sdk.core.client.model.Server
import sdk.core.client.protocols.openvpn.impl.auth.credentials.UserCredentials
import sdk.core.client.vpn.protocol.VpnProtocol
import vpn.api.service.notification.VpnNotification

/**
 * A request to connect to a server over one protocol, with the options of the connection.
 */
data class ConnectionRequest(
    private val server: Server?,
    private val protocol: VpnProtocol,
    private val protocolInfo: ProtocolInfo? = null,
    private val credentials: UserCredentials? = null,
    val isObfuscated: Boolean = false,
    private val remapSigterm: Boolean = false,
    private val verbosity: Int = 3,
    val isTcpAllowed: Boolean = true,
    val isIpv6Enabled: Boolean = false,
    private val splitTunnelRoutes: List<String> = emptyList(),
    private val notificationConfig: VpnNotification? = null,
    private val revokedNotification: VpnNotification? = null,
    private val fallbackHostName: String = "",
    private val mtu: Int? = null,
    private val wireGuardConfig: Config.Builder? = null,
    val reconnectOnDifferentNetwork: Boolean = true
) {
    /**
     * Each accessor returns its constructor value unchanged; server has no default and may still
     * be passed as null, while protocolInfo, credentials, both notifications, mtu and
     * wireGuardConfig are null unless the caller supplies them.
     */
    fun server(): Server? = server
    fun protocol(): VpnProtocol = protocol
    fun protocolInfo(): ProtocolInfo? = protocolInfo
    fun credentials(): UserCredentials? = credentials
    fun shouldRemapSigterm(): Boolean = remapSigterm
    /**
     * Defaults to 3 when the caller does not choose a level.
     */
    fun verbosity(): Int = verbosity
    fun splitTunnelRoutes(): List<String> = splitTunnelRoutes
    fun notificationConfig(): VpnNotification? = notificationConfig
    fun revokedNotification(): VpnNotification? = revokedNotification
    fun fallbackHostName(): String = fallbackHostName
    fun mtu(): Int? = mtu
    /**
     * Returns the same Config.Builder instance the request holds, and a data class copy shares it
     * too, so changes a caller makes to it are seen by every later reader.
     */
    fun wireGuardConfig(): Config.Builder? = wireGuardConfig
}

/**
 * A connection request with the account's credentials and the notifications the VPN shows.
 */
data class ConnectionConfiguration(
    private val request: ConnectionRequest,
    private val credentials: UserCredentials,
    private val notificationConfig: VpnNotification,
    private val revokedNotification: VpnNotification
) {
    /**
     * These fields are independent of the wrapped request, so request().credentials() may be null
     * or differ from credentials().
     */
    fun request(): ConnectionRequest = request
    fun credentials(): UserCredentials = credentials
    fun notificationConfig(): VpnNotification = notificationConfig
    fun revokedNotification(): VpnNotification = revokedNotification
}

/**
 * When the current connection came up; null while disconnected.
 */
class ConnectionTracker {
    /**
     * Milliseconds since the epoch; the private setter means only onConnected and onDisconnected
     * change it.
     */
    var connectedSince: Long? = null
        private set

    fun onConnected() {
        // Each call overwrites the start time: a call at 1,000 ms and another at 5,000 ms leaves
        // 5,000.
        connectedSince = System.currentTimeMillis()
    }

    fun onDisconnected() {
        // Calling this while already disconnected leaves the value null.
        connectedSince = null
    }
}
