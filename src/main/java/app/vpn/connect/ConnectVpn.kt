package app.vpn.connect

import rx.Observable
import sdk.core.client.model.Server
import sdk.core.client.model.ServerPop
import sdk.core.client.protocols.openvpn.impl.auth.credentials.UserCredentials
import sdk.core.client.vpn.connect.ConnectionRequest
import vpn.api.service.notification.VpnNotification
import javax.inject.Inject

/**
 * Completes a connection request with the account's credentials and the VPN's notifications.
 */
open class ConnectVpn @Inject constructor() {
    open fun connect(
        request: ConnectionRequest,
        credentials: UserCredentials,
        notificationConfig: VpnNotification,
        revokedNotification: VpnNotification
    ): Observable<ConnectionRequest> = Observable.just(
        request.copy(credentials = credentials, notificationConfig = notificationConfig, revokedNotification = revokedNotification)
    )
}

/**
 * Stores where the connected server is.
 */
interface ServerGeoUpdater {
    fun updateLocation(server: Server, pop: ServerPop)
}

/**
 * Whether a server is under maintenance.
 */
data class VpnMaintenance(val underMaintenance: Boolean)
