// Stand-in for ics-openvpn's DeviceStateReceiver: follows connectivity broadcasts, remembers
// the last connected network and pauses the tunnel (through OpenVPNManagement) when the
// network goes away.
package de.blinkt.openvpn.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public class DeviceStateReceiver extends BroadcastReceiver implements VpnStatus.ByteCountListener {
    public enum connectState {
        SHOULDBECONNECTED,
        PENDINGDISCONNECT,
        DISCONNECTED
    }

    protected final OpenVPNManagement management;
    protected NetworkInfo lastConnectedNetwork;
    protected connectState networkState = connectState.SHOULDBECONNECTED;
    protected connectState stopState = connectState.SHOULDBECONNECTED;
    protected final Handler mDisconnectHandler = new Handler(Looper.getMainLooper());
    protected final Runnable mDelayDisconnectRunnable = new Runnable() {
        @Override
        public void run() {
            management.pause();
        }
    };

    public DeviceStateReceiver(OpenVPNManagement management) {
        this.management = management;
    }

    public static boolean equalsObj(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public NetworkInfo getCurrentNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public connectState currentConnectState() {
        return networkState;
    }

    public void networkStateChange(Context context) {
        NetworkInfo info = getCurrentNetworkInfo(context);
        if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
            if (networkState == connectState.PENDINGDISCONNECT) {
                mDisconnectHandler.removeCallbacks(mDelayDisconnectRunnable);
                management.reconnect();
            }
            networkState = connectState.SHOULDBECONNECTED;
            lastConnectedNetwork = info;
        } else if (networkState == connectState.SHOULDBECONNECTED) {
            networkState = connectState.PENDINGDISCONNECT;
            // Pauses as soon as the main looper runs the runnable, whereas ics-openvpn posts it
            // with a delay so that a short network drop does not pause the tunnel.
            mDisconnectHandler.post(mDelayDisconnectRunnable);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            networkStateChange(context);
        }
    }

    /**
     * Ignores the counts, whereas ics-openvpn uses them to pause a tunnel with little traffic
     * while the screen is off.
     */
    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
    }
}
