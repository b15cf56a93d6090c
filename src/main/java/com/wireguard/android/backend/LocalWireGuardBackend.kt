/*
 * Extends the WireGuard GoBackend VPN service so it stays in the foreground with a shared
 * VpnNotification. The notification sits in a companion lateinit field that must be set before
 * protect is called. Each protect call posts the notification and starts foreground state, while
 * onUnbind and onDestroy stop it. Revocation is sent as a local broadcast before the parent
 * handles it.
 */
package com.wireguard.android.backend

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber
import vpn.api.service.notification.VpnNotification

class LocalWireGuardBackend {
    open class BackendVpnService : GoBackend.VpnService() {
        companion object {
            /**
             * Reading it before assignment throws UninitializedPropertyAccessException.
             */
            lateinit var connectionNotification: VpnNotification
        }

        private val tag: String = "WireGuard/" + BackendVpnService::class.java.simpleName

        override fun onCreate() {
            Timber.tag(tag).d("VPN Service (BackendVpnService) created")
            super.onCreate()
        }

        override fun onDestroy() {
            Timber.tag(tag).d("VPN Service (BackendVpnService) destroyed")
            stopForeground(true)
            super.onDestroy()
        }

        override fun onRevoke() {
            // Uses the same action string as the strongSwan service's revoke broadcast, with a
            // WireGuard-specific extra key.
            val intent = Intent("com.cyvano.vpn.module.strongswan.api.service.BROADCAST_VPN_WRAPPER")
            intent.putExtra("com.wireguard.android.backend.BROADCAST_MESSAGE_VPN_REVOKED", true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

            super.onRevoke()
        }

        override fun protect(socket: Int): Boolean {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(
                connectionNotification.notificationId,
                connectionNotification.notification
            )
            startForeground(connectionNotification.notificationId, connectionNotification.notification)
            return super.protect(socket)
        }

        override fun onUnbind(intent: Intent): Boolean {
            stopForeground(true)
            return super.onUnbind(intent)
        }
    }
}
