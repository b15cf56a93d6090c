/*
 * A Dagger module built with the application and its DatabaseHelper. It wires the VPN SDK's
 * connection manager to that database and builds the notification pieces in dependency order: the
 * channel, then the factory from the channel, then the presenter that uses both. No provider here
 * is scoped, so each injection gets a new instance.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;
import android.app.NotificationManager;
import android.database.Cursor;

import app.sdk.vpn.client.VpnSdk;
import app.vpn.connect.ConnectVpn;
import app.vpn.connect.VpnMaintenance;
import app.vpn.state3.ConnectionStateProvider;
import app.vpn.storage.database.DatabaseHelper;

import com.velvivia.consumervpn.presentation.MainPresenter;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationChannel;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.Module;
import dagger.Provides;
import de.gdata.vpn.R;
import j.d.d.vpn.VpnConnectionManager;
import sdk.core.client.data.server.join.ServerToPopFunction;
import sdk.core.client.model.ServerPop;
import timber.log.Timber;

/**
 * The VPN SDK over the tunnels, and the VPN notifications: their channel, their factory and the
 * presenter that posts them.
 */
@Module
public final class AppModule {
    private final Application application;
    private final DatabaseHelper databaseHelper;

    /**
     * The helper passed here is the one both queried for server locations and handed to the
     * VpnSdk.
     */
    public AppModule(Application application, DatabaseHelper databaseHelper) {
        this.application = application;
        this.databaseHelper = databaseHelper;
    }

    /**
     * A server's location (pop) comes from the lists the Updater keeps in the database; no server
     * is reported under maintenance, as the VPN API serves no maintenance state.
     */
    @Provides
    public VpnSdk vpnSdk() {
        // fromCallable defers the database query until the SDK subscribes, and runs it again on
        // each subscription.
        ServerToPopFunction serverToPop = server -> rx.Observable.fromCallable(() -> {
            // Looks the server up by its host name; try-with-resources closes the cursor even when
            // reading a column throws.
            try (Cursor pop = databaseHelper.queryServers(server.hostName(), "", "", 0)) {
                pop.moveToFirst();
                // The first row's columns 1 to 3 go, in that order, into the ServerPop that is
                // paired with the server.
                return new ServerToPopFunction.ServerWithPop(server,
                        new ServerPop(pop.getString(1), pop.getString(2), pop.getString(3)));
            }
        });
        // The connection manager gets, in order: a maintenance check that answers false for every
        // server, the connector, the pop lookup above, and a callback that logs each connection's
        // host and city.
        return new VpnSdk(application, databaseHelper, new VpnConnectionManager(application,
                server -> rx.Observable.just(new VpnMaintenance(false)), new ConnectVpn(), serverToPop,
                (server, pop) -> Timber.d("Connected to %s in %s", server.hostName(), pop.getCity())));
    }

    @Provides
    public VpnNotificationChannel notificationCenter(NotificationManager notificationManager) {
        // The channel's name comes from the app's string resources.
        return new VpnNotificationChannel(application.getString(R.string.notification_vpn_channel), notificationManager);
    }

    @Provides
    public VpnNotificationFactory vpnNotificationFactory(VpnNotificationChannel vpnNotificationChannel) {
        return new VpnNotificationFactory(application, vpnNotificationChannel);
    }

    @Provides
    public MainPresenter mainPresenter(ConnectionStateProvider connectionStateProvider, SchedulerProvider schedulerProvider,
                                       NotificationManager notificationManager, VpnNotificationChannel vpnNotificationChannel,
                                       VpnNotificationFactory vpnNotificationFactory) {
        return new MainPresenter(connectionStateProvider, schedulerProvider, notificationManager, vpnNotificationChannel,
                vpnNotificationFactory);
    }
}
