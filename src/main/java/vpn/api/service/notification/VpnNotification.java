package vpn.api.service.notification;

import android.app.Notification;

/**
 * A notification a VPN service shows, with its id.
 */
public interface VpnNotification {
    int getNotificationId();

    Notification getNotification();
}
