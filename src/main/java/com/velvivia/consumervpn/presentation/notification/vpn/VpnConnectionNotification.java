package com.velvivia.consumervpn.presentation.notification.vpn;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.notification.VpnNotification;

import de.gdata.vpn.R;

import java.util.Date;

/**
 * Shows the connecting and connected states. Both use the fixed id 3399, so posting the connected
 * notification replaces the connecting one.
 */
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
        this.notificationId = 3399;
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means repeated builds reuse one broadcast
     * PendingIntent to VpnReceiver instead of adding new ones.
     */
    private final PendingIntent createDisconnectIntent() {
        Intent intent = new Intent(context, VpnReceiver.class);
        intent.setAction("com.velvivia.consumervpn.presentation.ACTION_DISCONNECT");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Uses the same request code 0 and FLAG_UPDATE_CURRENT, so every build reuses one
     * PendingIntent that opens HomeActivity as a launcher entry.
     */
    private final PendingIntent createContentIntent() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent mContentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return mContentIntent;
    }

    @Override
    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public Notification getNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.n(false);
        builder.o(true);
        builder.v(-1);
        // 2131230905 is a drawable resource id
        builder.t(2131230905);
        builder.i(createContentIntent());
        builder.u(true);
        builder.f(false);
        builder.p(true);

        PendingIntent disconnectIntent = createDisconnectIntent();

        builder.addAction(0, context.getString(R.string.notification_vpn_action_disconnect), disconnectIntent);
        builder.k(title);
        builder.s(true);

        // The connecting state passes showTimestamp false and gets time 0. The connected state
        // stamps the current milliseconds at build time, so every rebuild resets the shown time.
        long mTimestamp = showTimestamp ? new Date().getTime() : 0L;
        builder.w(mTimestamp);

        // The category is set only from API 26: "recommendation" when the recommendation setting
        // is on, otherwise "service".
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 26) {
            builder.g(recommended ? "recommendation" : "service");
        }
        Notification notification = builder.b();
        return notification;
    }
}
