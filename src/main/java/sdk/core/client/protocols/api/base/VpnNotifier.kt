/*
 * Holds at most one VpnConnection and relays its reports to the registered VpnStatusListener,
 * dropping them when none is registered. connect builds each connection from a ServerConfig with
 * this object as both state manager and network provider, so the connection reports back here.
 */
package sdk.core.client.protocols.api.base

import android.content.Context
import android.net.ConnectivityManager
import sdk.core.client.protocols.api.base.connection.ServerConfig
import vpn.api.ByteCount
import vpn.api.VpnConnection
import vpn.api.VpnStateManager
import vpn.api.log.LogEntry
import vpn.api.network.NetworkStateProvider

/**
 * Runs one connection at a time and passes what it reports to the registered listener.
 */
class VpnNotifier(private val context: Context) : VpnStateManager, NetworkStateProvider {
    private var listener: VpnStatusListener? = null
    @Volatile private var connection: VpnConnection? = null

    fun register(listener: VpnStatusListener) {
        this.listener = listener
    }

    fun connect(serverConfig: ServerConfig) {
        // The previous connection is disconnected before the new one is created and replaces it in
        // the field.
        connection?.disconnect()
        val created = serverConfig.createConnection(context, this, this)
        connection = created
        created.connect()
    }

    fun disconnect() {
        connection?.disconnect()
        connection = null
    }

    override fun updateState(state: Int, detailedState: Int) {
        listener?.onVpnStateChanged(state, detailedState)
    }

    override fun onByteCount(byteCount: ByteCount) {
        listener?.onDataTransferred(VpnDataTransferred(byteCount.diffOut, byteCount.diffIn))
    }

    override fun onLogEntry(logEntry: LogEntry) {
        // Every entry is relayed at level 1, whatever its message.
        listener?.onLog(VpnLog(1, logEntry.message))
    }

    /** 2 when there is no connected network, 1 otherwise. */
    override fun getNetworkState(): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as disconnected and gives 2.
        return if (cm.activeNetworkInfo?.isConnected == true) 1 else 2
    }
}
