/*
 * Turns one server's OpenVPN settings into a connection object that reports to the caller's state
 * manager. OpenVpnConfig holds the server's OpenVpnConnectionConfig, the account credentials, two
 * notifications and extra configuration lines. createConnection copies the protocol, host, port,
 * cipher, split routes and reconnect flag into a ConnectionConfig. It wraps the credentials as
 * OpenVpnAuth.Credentials and passes all of these, with the Android context and network provider,
 * to a new OpenVpnConnection.
 */
package sdk.core.client.protocols.openvpn.impl.config

import android.content.Context
import sdk.core.client.protocols.api.base.connection.ServerConfig
import sdk.core.client.protocols.openvpn.impl.auth.credentials.UserCredentials
import vpn.api.VpnConnection
import vpn.api.VpnStateManager
import vpn.api.config.ConfigurationAttachment
import vpn.api.network.NetworkStateProvider
import vpn.api.service.notification.VpnNotification
import vpn.openvpn.auth.OpenVpnAuth
import vpn.openvpn.config.ConnectionConfig
import vpn.openvpn.connection.OpenVpnConnection

/**
 * Selects the transport; createConnection maps Tcp to ConnectionConfig.Protocol.TCP and sends
 * every other constant to UDP, so a new constant added here would also become UDP.
 */
enum class OpenVpnEncryption { Tcp, Udp }

/**
 * Where an OpenVPN connection goes; split routes are the apps kept out of the tunnel.
 */
data class OpenVpnConnectionConfig(
    val host: String,
    val protocol: OpenVpnEncryption,
    val cipher: String,
    val port: Int,
    val allowTcpFallback: Boolean,
    val tcpFallbackEnabled: Boolean,
    val allowIpv6: Boolean,
    val splitRoutes: List<String>,
    val reconnectOnDifferentNetwork: Boolean
)

/**
 * The OpenVPN settings for one server; makes an [OpenVpnConnection].
 */
data class OpenVpnConfig(
    val connection: OpenVpnConnectionConfig,
    val credentials: UserCredentials,
    val notificationConfig: VpnNotification,
    val revokedNotification: VpnNotification,
    val customConfigArguments: ConfigurationAttachment
) : ServerConfig {
    /**
     * Each call builds a new, separate OpenVpnConnection from the current field values; nothing is
     * cached between calls.
     */
    override fun createConnection(
        context: Context,
        vpnStateManager: VpnStateManager,
        networkStateProvider: NetworkStateProvider
    ): VpnConnection {
        // Udp reaches the else branch, so this maps exactly two ways only while the enum has two
        // constants.
        val protocol = if (connection.protocol == OpenVpnEncryption.Tcp) ConnectionConfig.Protocol.TCP else ConnectionConfig.Protocol.UDP
        // Named arguments are needed because splitTunnelApps comes after allowLocalLan in
        // ConnectionConfig; allowLocalLan and overrideMobileMtu keep their defaults of false.
        return OpenVpnConnection(
            context,
            ConnectionConfig(connection.host, connection.port, protocol, connection.cipher, splitTunnelApps = connection.splitRoutes,
                reconnectOnDifferentNetwork = connection.reconnectOnDifferentNetwork),
            OpenVpnAuth.Credentials(credentials.username(), credentials.password()),
            vpnStateManager,
            networkStateProvider,
            notificationConfig,
            revokedNotification,
            customConfigArguments
        )
    }
}
