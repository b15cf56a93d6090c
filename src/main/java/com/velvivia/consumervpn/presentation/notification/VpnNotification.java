/*
 * Pairs a built Notification with the id used to post or replace it.
 */
package com.velvivia.consumervpn.presentation.notification;

import android.app.Notification;

public interface VpnNotification {
    int getNotificationId();

    Notification getNotification();
}
