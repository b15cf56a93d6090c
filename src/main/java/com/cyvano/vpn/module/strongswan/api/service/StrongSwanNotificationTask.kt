/*
 * Runnable that sets the service's notification flag to true, then moves the service to the
 * foreground with the given VPN notification.
 */
package com.cyvano.vpn.module.strongswan.api.service

import vpn.api.service.notification.VpnNotification

internal class StrongSwanNotificationTask(
    private val connectionNotification: VpnNotification,
    private val service: StrongSwanService
) : Runnable {
    override fun run() {
        StrongSwanService.setShowNotification(service, true)
        service.startForeground(connectionNotification.notificationId, connectionNotification.notification)
    }
}
