/*
 * Builds a dismissible notification whose text comes from the permission-revoked string resource,
 * on whatever channel id the caller passes. Its id is fixed, so posting it again replaces the
 * earlier one instead of stacking a second.
 */
package com.velvivia.consumervpn.presentation.notification.vpn;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velvivia.consumervpn.presentation.notification.VpnNotification;

import de.gdata.vpn.R;

public final class PermissionRevokedNotification implements VpnNotification {
    private final Context context;

    private final String channelId;

    private final int notificationId;

    public PermissionRevokedNotification(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // This fixed id differs from VpnConnectionNotification's. The two can be shown side by
        // side, and each one is replaced independently.
        this.notificationId = 9933;
    }

    @Override
    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public Notification getNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setOngoing(false);
        // VISIBILITY_SECRET keeps it off a secure lock screen entirely.
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentText(context.getText(R.string.notification_vpn_permission_revoked));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification));
        // A tap removes it. No content intent is set, so the tap does nothing else.
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);

        // Below Lollipop no category is set. "event" is the value of
        // NotificationCompat.CATEGORY_EVENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory("event");
        }
        return builder.build();
    }
}
