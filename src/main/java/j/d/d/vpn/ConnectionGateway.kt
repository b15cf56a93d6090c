package j.d.d.vpn

import app.vpn.connect.VpnMaintenance
import rx.Observable
import sdk.core.client.model.Server

/**
 * Tells the maintenance state of a server.
 */
interface ConnectionGateway {
    fun maintain(server: Server): Observable<VpnMaintenance>
}

/**
 * Told each new connection state.
 */
interface VpnStateListener {
    fun onStateChanged(state: Int)
}
