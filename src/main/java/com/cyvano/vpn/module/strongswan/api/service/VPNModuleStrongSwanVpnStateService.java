package com.cyvano.vpn.module.strongswan.api.service;

import org.strongswan.android.logic.VpnStateService;

import vpn.api.service.notification.VpnNotification;

/**
 * The strongSwan state service, holding the notifications the IKEv2 service shows.
 */
public class VPNModuleStrongSwanVpnStateService extends VpnStateService {
    private VpnNotification notificationConfiguration;
    private VpnNotification revokedNotification;

    public VpnNotification getConnectionNotification() {
        return notificationConfiguration;
    }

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
