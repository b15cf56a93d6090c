package sdk.core.client.model

/**
 * A VPN server, reached by its host name.
 */
data class Server(private val hostName: String) {
    fun hostName(): String = hostName
}

/**
 * The point of presence (location) a server belongs to.
 */
data class ServerPop(val name: String, val city: String, val country: String)

/**
 * How a protocol is offered on a server: transport, port, cipher, the host to use and the
 * obfuscation key when traffic is obfuscated.
 */
data class ProtocolInfo(
    private val transport: String?,
    private val port: Int,
    private val cipher: String?,
    private val hostName: String? = null,
    private val obfuscationKey: String? = null
) {
    fun transport(): String? = transport
    fun port(): Int = port
    fun cipher(): String? = cipher
    fun hostName(): String? = hostName
    fun obfuscationKey(): String? = obfuscationKey
}
