/*
 * Posts the given notification through NotificationManager, then makes the service a foreground
 * service with the same id and notification.
 */
package com.cyvano.vpn.module.openvpn.api.service.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context

class ForegroundNotifier {

    fun showForegroundNotification(id: Int, notification: Notification, service: Service) {
        val notificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(id, notification)
        service.startForeground(id, notification)
    }
}
