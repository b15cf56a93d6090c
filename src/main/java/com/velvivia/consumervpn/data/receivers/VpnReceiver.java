/*
 * Broadcast receiver that, on the disconnect action, asks the injected connection state provider
 * to disconnect. It injects itself from the application component on each broadcast, before
 * checking the action, and logs any disconnect error.
 */
package com.velvivia.consumervpn.data.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.vpn.state3.ConnectionStateProvider;

import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.AppComponent;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Used separately to disconnect the app.
 */
public final class VpnReceiver extends BroadcastReceiver {

    @Inject
    public ConnectionStateProvider service;

    public final ConnectionStateProvider getService() {
        return service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no intent or no action are dropped before injection.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        AppComponent applicationComponent = Injector.INSTANCE.getApplicationComponent();
        if (applicationComponent != null) {
            applicationComponent.injectVpnReceiver(this);
        }

        if ("com.velvivia.consumervpn.presentation.ACTION_DISCONNECT".equals(intent.getAction())) {
            // Only an error is acted on, by logging it; completion is ignored and nothing is
            // reported back to the sender.
            getService().disconnect().subscribe(() -> onDisconnectSuccess(), e -> onDisconnectError(e));
        }
    }

    private static void onDisconnectSuccess() {
        // no-op
    }

    private static void onDisconnectError(Throwable e) {
        Timber.e(e, "Error while disconnecting");
    }
}
