package sdk.core.client.protocols.api.base

/**
 * Bytes sent and received through the tunnel since the last report.
 */
data class VpnDataTransferred(private val uploaded: Long, private val downloaded: Long) {
    fun uploaded(): Long = uploaded
    fun downloaded(): Long = downloaded
}

/**
 * One log line of a connection.
 */
data class VpnLog(private val level: Int, private val message: String) {
    fun level(): Int = level
    fun message(): String = message
}

/**
 * Receives what the running connection reports.
 */
interface VpnStatusListener {
    fun onVpnStateChanged(state: Int, detailedState: Int)

    fun onDataTransferred(vpnDataTransferred: VpnDataTransferred)

    fun onLog(vpnLog: VpnLog)
}
