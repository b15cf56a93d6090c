package com.cyvano.vpn.module.openvpn.api.service.notification

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import de.blinkt.openvpn.core.DeviceStateReceiver
import de.blinkt.openvpn.core.OpenVPNManagement
import timber.log.Timber

/**
 * A custom [DeviceStateReceiver] that is responsible for handling the case where the phone's network
 * connection changes while the VPN is connected.
 *
 * WIFI: If the WifiInfo's BSSID/networkId changes, then that is considered as a network change.
 */
internal class NetworkChangeDetector constructor(
    management: OpenVPNManagement,
    private val delegateManagement: NetworkChangeDelegate,
    private val restartEnabled: Boolean,
    private val disconnectEnabled: Boolean
) : DeviceStateReceiver(management) {

    /**
     * The connection info of the last wifi network, so that connecting to a different Wifi
     * Network counts as a network change. Only updated while the current network is Wifi.
     */
    private var lastWifiInfo: WifiInfo? = null

    /**
     * Whether [networkStateChange] has not been called yet. The first call is always passed on to the super class.
     */
    private var initialRun = true

    /**
     * Checks to see if the current network is the same as the previous network
     *
     * @param context [Context] used to get the Wifi service
     * @param current [NetworkInfo] that has the current connection information
     *
     * @return [Boolean] true if [current] network is the same as the previous network
     */
    private fun isSameNetwork(context: Context, current: NetworkInfo): Boolean {
        var sameNetwork = false // the final value to return. defaults to false

        // Compare against the last connected network tracked by the super class, if there is one
        lastConnectedNetwork?.let {
            // get the current wifi info
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Read on every call, even when the current network is not Wifi; it is stored only for
            // Wifi.
            val currentWifiInfo = wifiManager.connectionInfo

            // create a reference to the previous wifi info and assign a new value to the obj
            // lastWifiInfo if the current network type is a wifi connection.
            val previousWifiInfo = lastWifiInfo
            // Updated before the comparison below, so previousWifiInfo still holds the value from
            // the previous call.
            if (current.type == ConnectivityManager.TYPE_WIFI) {
                lastWifiInfo = currentWifiInfo
            }

            if (previousWifiInfo == null || current.type != ConnectivityManager.TYPE_WIFI
                || it.type != ConnectivityManager.TYPE_WIFI
            ) {
                // if there is no previous wifi info or the previous or current network type is
                // not wifi, then we rely on the type and extra info to decipher if the network
                // is similar.
                if (it.type == current.type && DeviceStateReceiver.equalsObj(
                        it.extraInfo,
                        current.extraInfo
                    )
                ) {
                    sameNetwork = true
                }
            } else {
                // now this is a wifi connection, and the previous info is not null. We compare
                // the BSSIDs and networkIds here, not the SSIDs.
                if (currentWifiInfo.bssid == previousWifiInfo.bssid &&
                    currentWifiInfo.networkId == previousWifiInfo.networkId
                ) {
                    sameNetwork = true
                }
            }
        }
        // If lastConnectedNetwork is null, this stays false and the network counts as different.
        return sameNetwork
    }

    /**
     * Stops the connection when a different network is seen and disconnectEnabled is false. A
     * PENDINGDISCONNECT in networkState is turned into DISCONNECTED before stopState is set.
     */
    private fun handleDifferentNetwork() {
        if (networkState == DeviceStateReceiver.connectState.PENDINGDISCONNECT) {
            networkState = DeviceStateReceiver.connectState.DISCONNECTED
        }

        Timber.i("Different type of network, stopping")

        stopState = DeviceStateReceiver.connectState.DISCONNECTED
        mDisconnectHandler.post(mDelayDisconnectRunnable)

        // The delegate is told only after the state fields above are updated.
        delegateManagement.onStopRequested(NetworkChangeDelegate.Reason.DifferentNetwork)
    }

    /**
     * Used when the network information changes. This may be the case when switching
     * between mobile data and wifi/vice-versa or to a different cellular network or
     * a different wifi network
     *
     * @param context - The android [Context]
     */
    override fun networkStateChange(context: Context?) {
        val ni: NetworkInfo? = getCurrentNetworkInfo(context)

        // On the first run, or without a connected network, only the super class handles the change
        if (!initialRun && ni != null && ni.state == NetworkInfo.State.CONNECTED) {

            // Precondition: context must be non-null once a connected network is reported after
            // the first call.
            val sameNetwork = isSameNetwork(context!!, ni)
            // A same network always goes on to super.networkStateChange. A different network goes there only when
            // disconnectEnabled, and is stopped otherwise.
            if (disconnectEnabled || sameNetwork) {
                val pause = currentConnectState() == DeviceStateReceiver.connectState.PENDINGDISCONNECT
                // A restart is requested only for a different network that is not pending
                // disconnect, and only if restartEnabled. super.networkStateChange still runs afterwards.
                if (!sameNetwork && !pause) {
                    if (restartEnabled) {
                        Timber.i("Different type of network, restarting")

                        delegateManagement.onRestartRequested()
                    }
                }

                super.networkStateChange(context)
            } else {
                handleDifferentNetwork()
            }
        } else {
            super.networkStateChange(context)
        }

        // Cleared after every call, including calls with no connected network, so only the very
        // first call skips the check.
        initialRun = false
    }

    /**
     * Gets the current network type for the user's current network connection.
     *
     * @param context [Context] used to obtain the current network info with.
     *
     * @return @see[android.net.ConnectivityManager.TYPE_*]
     * -1 when there is no active network.
     */
    fun getCurrentNetworkType(context: Context): Int {
        val activeNi: NetworkInfo? = getCurrentNetworkInfo(context)

        return activeNi?.type ?: -1
    }

    fun isRestartEnabled() = restartEnabled
}
