/*
 * A concrete channel whose id is the same fixed string for every instance, while its visible name
 * is the title passed in. Notifications that VpnNotificationFactory builds from it carry that id.
 */
package com.velvivia.consumervpn.presentation.notification.vpn;

import android.app.NotificationManager;

import com.velvivia.consumervpn.presentation.notification.BaseNotificationChannel;

public final class VpnNotificationChannel extends BaseNotificationChannel {

    private final String channelName;

    private final String channelId;

    public VpnNotificationChannel(String title, NotificationManager notificationManager) {
        super(notificationManager);
        this.channelName = title;
        this.channelId = "VpnNotificationChannel";
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }
}
