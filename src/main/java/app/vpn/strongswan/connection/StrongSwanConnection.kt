/*
 * Drives a strongSwan VPN through a bound VPNModuleStrongSwanVpnStateService and reports progress
 * to a VpnStateManager as codes 0, 1 and 2 with string resources. Construction starts the bind;
 * until updateService receives the service, connect only records a pending request, which
 * updateService then runs. startConnection stores the profile and asks the service to connect.
 * stateChanged, registered as the service's listener, maps service states back to codes. A
 * ReentrantLock guards service swaps against connect and disconnect.
 */
package app.vpn.strongswan.connection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import j.d.logging.Logger
import vpn.api.VpnConnection
import vpn.api.VpnStateManager
import vpn.api.network.NetworkStateProvider
import vpn.api.service.notification.VpnNotification
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import app.vpn.sdk.module.strongswan.R
import com.cyvano.vpn.module.strongswan.api.service.VPNModuleStrongSwanVpnStateService
import org.strongswan.android.logic.VpnStateService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

class StrongSwanConnection(
    private val context: Context,
    private val vpnStateManager: VpnStateManager,
    private val networkStateProvider: NetworkStateProvider,
    private val notificationConfiguration: VpnNotification,
    private val revokedNotification: VpnNotification,
    private val vpnProfile: VpnProfile
) : VpnConnection, VpnStateServiceHolder, VpnStateService.VpnStateListener {

    /**
     * Holds the last code set by stateChanged or the no-network path (0 disconnected, 1
     * connecting, 2 connected); startConnection reports 1 to the manager without touching this
     * field.
     */
    @Volatile private var currentState = 0
    @Volatile private var vpnStateService: VPNModuleStrongSwanVpnStateService? = null
    private val serviceConnection = VpnStateServiceConnection(this)
    /**
     * Set when connect runs before any service exists, cleared by startConnection and disconnect,
     * and consumed once by the compareAndSet in updateService.
     */
    private val pendingConnect = AtomicBoolean(false)
    private val lock = ReentrantLock()

    init {
        Logger.info("StrongSwanConnection(" + this + ") init Thread:" + Thread.currentThread())
        // The bind is asynchronous, so vpnStateService is still null when the constructor returns
        // and an early connect only sets pendingConnect.
        context.bindService(
            Intent(context, VPNModuleStrongSwanVpnStateService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    private fun buildConnectionArgs(profile: VpnProfile): Bundle {
        val connectionArgs = Bundle()
        // This UUID is the same one under which startConnection stores the profile in
        // VpnProfileDataSource.
        connectionArgs.putString("_uuid", profile.getUUID().toString())
        connectionArgs.putString("username", profile.getUsername())
        connectionArgs.putString("password", profile.getPassword())

        val port = profile.getPort()
        // Port and split_tunneling are added only when set, the apps string only when non-null and
        // non-empty, so otherwise those keys are absent from the Bundle.
        if (port != null) {
            connectionArgs.putInt("port", port)
        }
        if (!profile.getSelectedApps().isNullOrEmpty()) {
            connectionArgs.putString(
                "split_tunneling", profile.getSelectedApps()
            )
        }
        return connectionArgs
    }

    private fun startConnection() {
        Logger.debug("StrongSwanConnection connect")
        // 2 means that no network is available
        if (networkStateProvider.getNetworkState() == 2) {
            vpnStateManager.updateState(0, R.string.vpn_api_state_no_network)
            currentState = 0
            return
        }

        vpnStateManager.updateState(1, R.string.vpn_api_state_connecting)

        val profileDataSource = VpnProfileDataSource(context)
        profileDataSource.open()
        // The profile is updated when a row with its UUID already exists and inserted otherwise,
        // so repeated connects do not insert it twice.
        if (profileDataSource.getVpnProfile(vpnProfile.getUUID()) != null) {
            profileDataSource.updateVpnProfile(vpnProfile)
        } else {
            profileDataSource.insertProfile(vpnProfile)
        }
        profileDataSource.close()

        try {
            // connect and updateService call this while already holding the lock, so the reentrant
            // hold count goes from 1 to 2 here and back to 1 in finally, and the caller still owns
            // it. With a null service the connect call is skipped, yet pendingConnect is still
            // cleared below.
            lock.lock()
            vpnStateService?.connect(
                buildConnectionArgs(vpnProfile),
                true
            )
        } finally {
            if (lock.isLocked) {
                lock.unlock()
            }
        }

        pendingConnect.set(false)
    }

    @Synchronized
    override fun disconnect() {
        Logger.debug("StrongSwanConnection disconnect")
        try {
            lock.lock()
            // A connect still waiting for the service is cancelled too.
            pendingConnect.set(false)
            val vpnState = vpnStateService?.state
            if (vpnState == VpnStateService.State.CONNECTING ||
                vpnState == VpnStateService.State.CONNECTED
            ) {
                // disconnect is only called while connecting or connected. Every other state leaves the
                // service untouched.
                vpnStateService?.disconnect()
            }
        } finally {
            if (lock.isLocked) {
                lock.unlock()
            }
        }
    }

    @Synchronized
    override fun connect() {
        try {
            lock.lock()
            // The service check and the pending flag are both handled under the lock, so a service
            // arriving in updateService either finds the flag set or this branch finds the
            // service.
            if (vpnStateService != null) {
                startConnection()
            } else {
                pendingConnect.set(true)
            }
        } finally {
            if (lock.isLocked) {
                lock.unlock()
            }
        }
    }

    override fun getConnectionState(): Int {
        return currentState
    }

    override fun updateService(service: VpnStateService?) {
        try {
            Logger.info(
                "StrongSwanConnection(" + this + ") setting vpnStateService: " + service + ", Thread: " + Thread.currentThread()
            )
            lock.lock()
            // The listener is removed from the outgoing service first, even when the new value is
            // null, so that service no longer reaches stateChanged.
            vpnStateService?.unregisterListener(this)
            // A service that disconnected (null) is only forgotten: the binding stays, so the
            // service is handed over again when it comes back.
            if (service == null) {
                vpnStateService = null
                return
            }
            vpnStateService?.unbindService(serviceConnection)
            // A service of another type throws here. The lock is still released in
            // finally.
            val strongswanVpnStateService = service as VPNModuleStrongSwanVpnStateService

            strongswanVpnStateService.setNotificationConfiguration(notificationConfiguration)
            strongswanVpnStateService.setRevokedNotification(revokedNotification)
            strongswanVpnStateService.registerListener(this)

            vpnStateService = strongswanVpnStateService

            // compareAndSet lets each pending request start at most once, even if a service is
            // handed over again.
            if (pendingConnect.compareAndSet(true, false)) {
                startConnection()
            }
        } finally {
            if (lock.isLocked) {
                lock.unlock()
            }
        }
    }

    override fun stateChanged() {
        Logger.info("StrongSwanConnection(" + this + ") stateChanged " + vpnStateService?.state + ", Thread:" + Thread.currentThread())

        // Any other state, or no service at all, gives null and leaves both currentState and the
        // manager unchanged.
        val result = when (vpnStateService?.state) {
            VpnStateService.State.CONNECTING -> Pair(1, R.string.vpn_api_state_connecting)
            VpnStateService.State.CONNECTED -> Pair(2, R.string.vpn_api_state_connected)
            VpnStateService.State.DISABLED,
            VpnStateService.State.DISCONNECTING -> Pair(0, R.string.vpn_api_state_disconnected)
            else -> null
        }

        if (result != null) {
            currentState = result.first
            vpnStateManager.updateState(result.first, result.second)
        }
    }
}
