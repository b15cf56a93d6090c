/*
 * Builds the ongoing notification shown while the VPN connects or is connected. The caller
 * supplies its title, a tap opens the home activity, and a Disconnect action broadcasts to
 * VpnReceiver. Every instance shares one fixed id, so posting a connected notification after a
 * connecting one updates it in place. showTimestamp sets where the elapsed-time chronometer
 * starts, and recommended picks the category on Android O and later.
 */
package com.velvivia.consumervpn.presentation.notification.vpn;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.presentation.notification.VpnNotification;

import de.gdata.vpn.R;

import java.util.Date;

public final class VpnConnectionNotification implements VpnNotification  {
    private final Context context;

    private final String channelId;

    private final String title;
    private final boolean showTimestamp;
    private final boolean recommended;

    private final int notificationId;

    public VpnConnectionNotification(Context context, String channelId, String title, boolean showTimestamp, boolean recommended) {
        this.context = context;
        this.channelId = channelId;
        this.title = title;
        this.showTimestamp = showTimestamp;
        this.recommended = recommended;
        // Every instance uses this same id, unlike PermissionRevokedNotification.
        this.notificationId = 3399;
    }

    private final PendingIntent createDisconnectIntent() {
        Intent intent = new Intent(context, VpnReceiver.class);
        intent.setAction("com.velvivia.consumervpn.presentation.ACTION_DISCONNECT");

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // refresh its contents. FLAG_IMMUTABLE gives the explicit mutability that Android S and
        // later require, and it stops the sender's intent from being altered when it fires.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private final PendingIntent createContentIntent() {
        // The target is named by a string, not a class literal. Renaming or moving the home
        // activity breaks this tap at runtime rather than at compile time.
        Intent intent = new Intent().setClassName(context, "com.velvivia.consumervpn.presentation.features.home.HomeActivity");
        intent.setAction(Intent.ACTION_MAIN);
        // Uses the same action and category as a start from the launcher icon.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public Notification getNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setLocalOnly(false);
        // An ongoing notification cannot be swiped away. With auto-cancel off as well, it stays
        // until the app cancels or replaces it.
        builder.setOngoing(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentIntent(createContentIntent());
        // With the chronometer on, the when value set below becomes the starting point of a
        // running elapsed-time display, not a fixed time.
        builder.setUsesChronometer(true);
        builder.setAutoCancel(false);
        builder.setOnlyAlertOnce(true);

        PendingIntent disconnectIntent = createDisconnectIntent();

        // An icon of 0 gives the action no icon.
        builder.addAction(0, context.getString(R.string.notification_vpn_action_disconnect), disconnectIntent);
        builder.setContentTitle(title);
        builder.setShowWhen(true);

        // Example: a connected notification built at time T counts up from T, while a connecting
        // one gets 0, the epoch.
        long timestamp = showTimestamp ? new Date().getTime() : 0L;
        builder.setWhen(timestamp);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // "recommendation" and "service" are the values of
            // NotificationCompat.CATEGORY_RECOMMENDATION and CATEGORY_SERVICE. Below O no category
            // is set.
            builder.setCategory(recommended ? "recommendation" : "service");
        }
        return builder.build();
    }
}
