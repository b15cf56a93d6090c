// Stand-in for ics-openvpn's OpenVPNService (no native openvpn): takes the profile from the
// start intent and the configuration the app wrote to VPNLaunchHelper.getConfigFilePath, opens
// the tunnel through VpnService (Robolectric's on this machine), reports the states a tunnel goes
// through to VpnStatus, counts the bytes it is given and stops when asked.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import de.blinkt.openvpn.VpnProfile;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    protected VpnProfile mProfile;
    protected DeviceStateReceiver mDeviceStateReceiver;
    private final Management management = new Management();
    private String configuration;
    private ParcelFileDescriptor tunnel;
    private int mtu;
    private boolean running;
    private long bytesIn;
    private long bytesOut;

    private final IBinder internalBinder = new InternalBinder();

    private class InternalBinder extends Binder implements IOpenVPNServiceInternal {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            return management.stopVPN(replaceConnection);
        }
    }

    private class Management implements OpenVPNManagement {
        @Override
        public boolean stopVPN(boolean replaceConnection) {
            boolean wasRunning = running;
            closeTunnel();
            updateState("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
            return wasRunning;
        }

        @Override
        public void pause() {
            closeTunnel();
            updateState("NONETWORK", ConnectionStatus.LEVEL_NOTCONNECTED);
        }

        @Override
        public void reconnect() {
            updateState("RECONNECTING", ConnectionStatus.LEVEL_CONNECTING);
            startTunnel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return internalBinder;
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent ends the start here, whereas ics-openvpn treats it as a restart and starts
        // the profile it connected last.
        if (intent == null || START_SERVICE.equals(intent.getAction())) {
            return START_NOT_STICKY;
        }
        mProfile = (VpnProfile) intent.getSerializableExtra(getPackageName() + ".profile");
        try {
            configuration = new String(Files.readAllBytes(new File(VPNLaunchHelper.getConfigFilePath(this)).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            VpnStatus.logException(e);
            updateState("NOPROCESS", ConnectionStatus.LEVEL_NOTCONNECTED);
            return START_NOT_STICKY;
        }
        registerDeviceStateReceiver(management);
        ProfileManager.setConnectedVpnProfile(this, mProfile);
        startTunnel();
        return START_NOT_STICKY;
    }

    private void startTunnel() {
        updateState("RESOLVE", ConnectionStatus.LEVEL_CONNECTING);
        updateState("WAIT", ConnectionStatus.LEVEL_CONNECTING);
        updateState("AUTH", ConnectionStatus.LEVEL_CONNECTING);
        updateState("GET_CONFIG", ConnectionStatus.LEVEL_CONNECTING);
        updateState("ASSIGN_IP", ConnectionStatus.LEVEL_CONNECTING);
        // The address, netmask, MTU and mode are fixed here, whereas ics-openvpn takes them from
        // what the openvpn process pushes.
        setLocalIP("10.8.0.2", "255.255.255.0", 1500, "subnet");
        running = true;
        updateState("CONNECTED", ConnectionStatus.LEVEL_CONNECTED);
    }

    private void updateState(String state, ConnectionStatus level) {
        showNotification(state, state, "openvpn_newstat", System.currentTimeMillis(), level);
        VpnStatus.updateStateString(state, "", level);
    }

    /**
     * Only logs the message and ignores the channel, time and level, unlike ics-openvpn, which
     * builds and posts a notification.
     */
    protected void showNotification(String msg, String tickerText, String channel, long when, ConnectionStatus status) {
        VpnStatus.logInfo(msg);
    }

    protected synchronized void registerDeviceStateReceiver(OpenVPNManagement management) {
        mDeviceStateReceiver = new DeviceStateReceiver(management);
        registerReceiver(mDeviceStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        VpnStatus.addByteCountListener(mDeviceStateReceiver);
    }

    /** Opens the tunnel interface with this address and MTU. */
    public void setLocalIP(String local, String netmask, int mtu, String mode) {
        this.mtu = mtu;
        Builder builder = new Builder();
        try {
            // The prefix length is always 24 and the netmask and mode are ignored, whereas
            // ics-openvpn derives the prefix from the netmask.
            builder.addAddress(InetAddress.getByName(local), 24);
        } catch (UnknownHostException e) {
            VpnStatus.logException(e);
        }
        builder.setMtu(mtu);
        builder.setSession(mProfile != null ? mProfile.mName : "openvpn");
        tunnel = builder.establish();
    }

    public OpenVPNManagement getManagement() {
        return management;
    }

    /** The bytes the tunnel was given, reported to VpnStatus with the running totals. */
    public void countBytes(long received, long sent) {
        bytesIn += received;
        bytesOut += sent;
        VpnStatus.updateByteCount(bytesIn, bytesOut, received, sent);
    }

    public String getConfiguration() {
        return configuration;
    }

    public int getMtu() {
        return mtu;
    }

    public boolean isRunning() {
        return running;
    }

    private void closeTunnel() {
        running = false;
        if (tunnel != null) {
            try {
                tunnel.close();
            } catch (IOException ignored) {
            }
            tunnel = null;
        }
    }

    public void endVpnService() {
        closeTunnel();
        if (mDeviceStateReceiver != null) {
            unregisterReceiver(mDeviceStateReceiver);
            VpnStatus.removeByteCountListener(mDeviceStateReceiver);
            mDeviceStateReceiver = null;
        }
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onRevoke() {
        endVpnService();
    }
}
