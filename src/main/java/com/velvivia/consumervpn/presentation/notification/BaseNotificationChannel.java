/*
 * Registers a notification channel whose id and name come from a subclass. createChannel() builds
 * a low-importance channel with badges turned off and passes it to the NotificationManager given
 * at construction. NotificationChannel exists only from Android O, so callers must check the API
 * level before calling it.
 */
package com.velvivia.consumervpn.presentation.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public abstract class BaseNotificationChannel {
    private final NotificationManager notificationManager;

    public BaseNotificationChannel(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final void createChannel() {
        // Calling this again with the same id does not add a second channel; the system keeps the
        // existing one.
        NotificationChannel notificationChannel = new NotificationChannel(getChannelId(), getChannelName(), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setShowBadge(false);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public abstract String getChannelId();

    public abstract String getChannelName();
}
