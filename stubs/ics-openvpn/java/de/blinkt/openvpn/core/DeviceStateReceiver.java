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
    public enum ConnectState {
        SHOULDBECONNECTED,
        PENDINGDISCONNECT,
        DISCONNECTED
    }

    protected final OpenVPNManagement management;
    protected NetworkInfo lastConnectedNetwork;
    protected ConnectState networkState = ConnectState.SHOULDBECONNECTED;
    protected ConnectState stopState = ConnectState.SHOULDBECONNECTED;
    protected final Handler disconnectHandler = new Handler(Looper.getMainLooper());
    protected final Runnable delayDisconnectRunnable = new Runnable() {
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

    public ConnectState currentConnectState() {
        return networkState;
    }

    public void networkStateChange(Context context) {
        NetworkInfo info = getCurrentNetworkInfo(context);
        if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
            if (networkState == ConnectState.PENDINGDISCONNECT) {
                disconnectHandler.removeCallbacks(delayDisconnectRunnable);
                management.reconnect();
            }
            networkState = ConnectState.SHOULDBECONNECTED;
            lastConnectedNetwork = info;
        } else if (networkState == ConnectState.SHOULDBECONNECTED) {
            networkState = ConnectState.PENDINGDISCONNECT;
            disconnectHandler.post(delayDisconnectRunnable);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            networkStateChange(context);
        }
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
    }
}
