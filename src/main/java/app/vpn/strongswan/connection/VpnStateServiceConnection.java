/*
 * Receives the state service's binder when the bind completes, unwraps it as a LocalBinder and
 * passes the service to the holder given at construction. On disconnect it passes null, so the
 * holder never keeps a stale service.
 */
package app.vpn.strongswan.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import j.d.logging.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the bound state service to a {@link VpnStateServiceHolder}, and null once it disconnects.
 */
public final class VpnStateServiceConnection implements ServiceConnection {
    private final VpnStateServiceHolder vpnStateServiceHolder;

    public VpnStateServiceConnection(VpnStateServiceHolder vpnStateServiceHolder) {
        Intrinsics.checkNotNullParameter(vpnStateServiceHolder, "vpnStateServiceHolder");
        this.vpnStateServiceHolder = vpnStateServiceHolder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Intrinsics.checkNotNullParameter(service, "service");
        Logger.INSTANCE.info("VpnStateServiceConnection(" + this + ") service connected: " + service);
        // The cast assumes an in-process LocalBinder. Any other binder type throws
        // ClassCastException here, before the holder is updated.
        vpnStateServiceHolder.updateService(((org.strongswan.android.logic.VpnStateService.LocalBinder) service).getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.INSTANCE.info("VpnStateServiceConnection(" + this + ") service disconnected");
        vpnStateServiceHolder.updateService(null);
    }
}
