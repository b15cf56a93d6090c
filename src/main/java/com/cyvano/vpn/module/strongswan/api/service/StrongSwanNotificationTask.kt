package com.cyvano.vpn.module.strongswan.api.service

import j.d.d.f.a.a.r.c.c

internal class StrongSwanNotificationTask(
    private val connectionNotification: c,
    private val service: StrongSwanService
) : Runnable {
    /**
     * Sets the show-notification flag first, then goes foreground with the notification's id.
     */
    override fun run() {
        StrongSwanService.setShowNotification(service, true)
        service.startForeground(connectionNotification.b(), connectionNotification.notification)
    }
}
