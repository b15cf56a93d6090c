/*
 * Creates the VPN notifications on the id of the channel given at construction: a connected one
 * titled from the server location, a connecting one and a permission-revoked one. Both connection
 * variants read the recommendation setting when they are created, so a later change to it affects
 * only notifications built afterwards.
 */
package com.velvivia.consumervpn.presentation.notification.vpn;

import android.content.Context;

import app.servers.serialization.NamedServerEntry;
import app.servers.serialization.ServerEntry;

import com.velvivia.consumervpn.domain.model.Location;
import com.velvivia.consumervpn.presentation.notification.BaseNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.VpnNotification;
import com.velvivia.consumervpn.presentation.util.RecommendationSettings;

import de.gdata.vpn.R;

public final class VpnNotificationFactory {
    private final Context context;

    private final BaseNotificationChannel notificationChannel;

    public VpnNotificationFactory(Context context, BaseNotificationChannel notificationChannel) {
        this.context = context;
        this.notificationChannel = notificationChannel;
    }

    public final VpnNotification createConnectedNotification(Location location) {
        // A NamedServerEntry yields its city and country. Any other ServerEntry yields only its
        // country and an empty city. Any other Location yields two empty strings, which still fill
        // both title placeholders.
        String server = location instanceof NamedServerEntry ? ((NamedServerEntry) location).getCityName() : "";
        String country = location instanceof NamedServerEntry ? ((NamedServerEntry) location).getCountryName() : (location instanceof ServerEntry ? ((ServerEntry) location).getCountryName() : "");
        // Example: a NamedServerEntry for "Berlin" in "Germany" passes ("Berlin", "Germany") as
        // the format arguments, in that order.
        String title = context.getString(R.string.notification_vpn_connected_title, server, country);

        // true sets the chronometer's start to the build time, so it counts connected time.
        return new VpnConnectionNotification(context,
                notificationChannel.getChannelId(),
                title, true,
                RecommendationSettings.isRecommended(context));
    }

    public final VpnNotification createConnectingNotification() {
        // false gives the connecting notification a when of 0, and its title is a fixed string
        // resource.
        return new VpnConnectionNotification(context,
                notificationChannel.getChannelId(),
                context.getString(R.string.notification_vpn_connecting), false,
                RecommendationSettings.isRecommended(context));
    }

    public final VpnNotification createPermissionRevokedNotification() {
        return new PermissionRevokedNotification(context, notificationChannel.getChannelId());
    }

}
