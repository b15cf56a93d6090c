/*
 * observeConnection is the entry point: it prepares the channel, then maps each state from
 * ConnectionStateProvider to one notification step run on the io scheduler. The factory builds the
 * notifications and the manager posts or cancels them. The caller owns the returned Disposable and
 * stops the updates by disposing it.
 */
package com.velvivia.consumervpn.presentation;

import android.app.NotificationManager;
import android.os.Build;

import app.vpn.state3.ConnectionStateProvider;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.presentation.notification.VpnNotification;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * The VPN notification manager: posts the connection's notification on its channel as the
 * connection state changes, and removes it when the connection ends.
 */
public final class MainPresenter {
    private final ConnectionStateProvider connectionStateProvider;
    private final SchedulerProvider schedulerProvider;
    private final NotificationManager notificationManager;
    private final VpnNotificationChannel vpnNotificationChannel;
    private final VpnNotificationFactory vpnNotificationFactory;

    public MainPresenter(ConnectionStateProvider connectionStateProvider, SchedulerProvider schedulerProvider,
                         NotificationManager notificationManager, VpnNotificationChannel vpnNotificationChannel,
                         VpnNotificationFactory vpnNotificationFactory) {
        this.connectionStateProvider = connectionStateProvider;
        this.schedulerProvider = schedulerProvider;
        this.notificationManager = notificationManager;
        this.vpnNotificationChannel = vpnNotificationChannel;
        this.vpnNotificationFactory = vpnNotificationFactory;
    }

    public Disposable observeConnection() {
        // Notification channels exist only from Android O (API 26), and a channel has to exist
        // before anything is posted on it, so it is created before subscribing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vpnNotificationChannel.createChannel();
        }
        // concatMapCompletable runs one state's step at a time in arrival order, so a CONNECTED
        // step that waits for the server finishes before a later state's cancel runs, and the
        // shown notification follows the real order of states. An error ends the subscription
        // after it is logged, and no later states are shown.
        return connectionStateProvider.connectionStateSubject()
                .observeOn(schedulerProvider.io())
                .concatMapCompletable(this::showState)
                .subscribe(() -> { }, e -> Timber.e(e, "Error while showing the VPN notification"));
    }

    private Completable showState(ConnectionState state) {
        switch (state) {
            case CONNECTED:
                // Waits for the selected server, then posts the connected notification naming that
                // server's location.
                return connectionStateProvider.observeSelectedServer()
                        .doOnSuccess(server -> post(vpnNotificationFactory.createConnectedNotification(server.getLocation())))
                        .ignoreElement();
            case CONNECTING:
                return Completable.fromAction(() -> post(vpnNotificationFactory.createConnectingNotification()));
            default:
                // Every other state cancels by the id that a connecting notification carries; one
                // is built only to read that id.
                return Completable.fromAction(() -> notificationManager.cancel(
                        vpnNotificationFactory.createConnectingNotification().getNotificationId()));
        }
    }

    private void post(VpnNotification notification) {
        notificationManager.notify(notification.getNotificationId(), notification.getNotification());
    }
}
