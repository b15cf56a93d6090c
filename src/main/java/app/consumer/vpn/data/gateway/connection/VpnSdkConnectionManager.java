package app.consumer.vpn.data.gateway.connection;

import android.app.Notification;

import app.connection.ConnectionManager;
import app.sdk.vpn.client.VpnSdk;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.ConnectionStats;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.VpnSettings;
import com.velvivia.consumervpn.presentation.notification.VpnNotification;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The connection over the VPN SDK: the tunnel shows the connecting notification while it comes
 * up, and the permission-revoked one when the user withdraws the VPN permission.
 */
public final class VpnSdkConnectionManager implements ConnectionManager {
    private final VpnSdk vpnSdk;
    private final VpnNotificationFactory vpnNotificationFactory;

    public VpnSdkConnectionManager(VpnSdk vpnSdk, VpnNotificationFactory vpnNotificationFactory) {
        this.vpnSdk = vpnSdk;
        this.vpnNotificationFactory = vpnNotificationFactory;
    }

    @Override
    public Completable connectWithSettings(Settings.GeneralConnection settings, Settings.VpnConnection vpnConnection,
                                           GDataCredentials credentials) {
        return vpnSdk.connect(vpnConnection.getLocation(), settings, credentials,
                toSdk(vpnNotificationFactory.createConnectingNotification()),
                toSdk(vpnNotificationFactory.createPermissionRevokedNotification()));
    }

    private static vpn.api.service.notification.VpnNotification toSdk(VpnNotification notification) {
        return new vpn.api.service.notification.VpnNotification() {
            @Override
            public int getNotificationId() {
                return notification.getNotificationId();
            }

            @Override
            public Notification getNotification() {
                return notification.getNotification();
            }
        };
    }

    @Override
    public Completable disconnect() {
        return vpnSdk.disconnect();
    }

    @Override
    public Completable reset() {
        return vpnSdk.disconnect();
    }

    @Override
    public Single<Boolean> observeConnected() {
        return observeConnectionState().map(state -> state == ConnectionState.CONNECTED);
    }

    @Override
    public Single<ConnectionState> observeConnectionState() {
        return vpnSdk.observeState().firstOrError();
    }

    @Override
    public Single<ConnectionStats> observeStats() {
        return Single.just(new ConnectionStats());
    }

    @Override
    public Observable<ConnectionState> observeState() {
        return vpnSdk.observeState();
    }

    /**
     * The tunnels have no kill switch.
     */
    @Override
    public Single<Boolean> observeKillSwitch() {
        return Single.just(false);
    }

    @Override
    public Single<VpnSettings> observeVpnSettings() {
        return Single.just(new VpnSettings());
    }
}
