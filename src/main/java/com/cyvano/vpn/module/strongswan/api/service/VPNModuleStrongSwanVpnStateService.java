/*
 * Extends the strongSwan state service so that it keeps the connection and revoked notifications
 * and reacts to a revoked-VPN broadcast. The receiver is registered with the in-process local
 * broadcast manager in onCreate and removed in onDestroy. In between, a broadcast whose revoked
 * flag is true shows the revoked notification, if one was set, and disconnects a connecting or
 * connected tunnel.
 */
package com.cyvano.vpn.module.strongswan.api.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.strongswan.android.logic.VpnStateService;

import vpn.api.service.notification.VpnNotification;

/**
 * The strongSwan state service, holding the notifications the IKEv2 service shows. When
 * StrongSwanService reports that the user revoked the VPN, it shows the revoked notification and
 * disconnects.
 */
public class VPNModuleStrongSwanVpnStateService extends VpnStateService {
    private VpnNotification notificationConfiguration;
    private VpnNotification revokedNotification;
    private final BroadcastReceiver revokedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts on the same action without the flag set are ignored.
            if (!intent.getBooleanExtra("com.cyvano.vpn.module.strongswan.api.service.VPN_REVOKED", false)) {
                return;
            }
            if (revokedNotification != null) {
                NotificationManagerCompat.from(context).notify(revokedNotification.getNotificationId(), revokedNotification.getNotification());
            }
            // A tunnel that is already disconnected or in another state is left alone, though the
            // notification is still shown.
            if (getState() == State.CONNECTING || getState() == State.CONNECTED) {
                disconnect();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LocalBroadcastManager.getInstance(this).registerReceiver(revokedReceiver,
                new IntentFilter("com.cyvano.vpn.module.strongswan.api.service.BROADCAST_VPN_WRAPPER"));
    }

    @Override
    public void onDestroy() {
        // Unregistering before the superclass tears down keeps the receiver from firing into a
        // destroyed service.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(revokedReceiver);
        super.onDestroy();
    }

    public VpnNotification getConnectionNotification() {
        return notificationConfiguration;
    }

    /**
     * getConnectionNotification reads the value stored here.
     */
    public void setNotificationConfiguration(VpnNotification notificationConfiguration) {
        this.notificationConfiguration = notificationConfiguration;
    }

    public VpnNotification getRevokedNotification() {
        return revokedNotification;
    }

    public void setRevokedNotification(VpnNotification revokedNotification) {
        this.revokedNotification = revokedNotification;
    }
}
