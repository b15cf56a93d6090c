package vpn.openvpn.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;

import com.cyvano.vpn.module.openvpn.api.service.VPNModuleOpenVPNService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import vpn.api.ByteCount;
import vpn.api.VpnStateManager;
import vpn.api.log.LogEntry;
import vpn.api.service.notification.VpnNotification;
import vpn.openvpn.auth.OpenVpnAuth;
import vpn.openvpn.config.ConnectionConfig;
import vpn.resources.R;

@RunWith(RobolectricTestRunner.class)
public class OpenVpnConnectionTest {
    public static final class Recorder implements VpnStateManager {
        public final List<Integer> states = new ArrayList<>();
        public final List<Integer> details = new ArrayList<>();
        public final List<ByteCount> counts = new ArrayList<>();

        @Override public void updateState(int state, int detailedState) {
            states.add(state);
            details.add(detailedState);
        }

        @Override public void onByteCount(ByteCount byteCount) {
            counts.add(byteCount);
        }

        @Override public void onLogEntry(LogEntry logEntry) {
        }
    }

    private Application app;
    private ServiceController<VPNModuleOpenVPNService> controller;
    private final Recorder recorder = new Recorder();
    private OpenVpnConnection connection;

    public static VpnNotification notification(Application app, int id) {
        Notification n = new Notification.Builder(app, "vpn").setSmallIcon(android.R.drawable.stat_sys_warning).build();
        return new VpnNotification() {
            @Override public int getNotificationId() { return id; }
            @Override public Notification getNotification() { return n; }
        };
    }

    @Before
    public void connect() {
        app = RuntimeEnvironment.getApplication();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        controller = Robolectric.buildService(VPNModuleOpenVPNService.class).create();
        IBinder binder = controller.get().onBind(new Intent("de.blinkt.openvpn.START_SERVICE"));
        // As on a device, unbinding does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VPNModuleOpenVPNService.class), binder);
        ConnectionConfig config = new ConnectionConfig("vpn.test", 1194, ConnectionConfig.Protocol.UDP, "AES-256-CBC",
                false, new ArrayList<>(), true, false);
        connection = new OpenVpnConnection(app, config, new OpenVpnAuth.Credentials("user", "secret"), recorder,
                () -> 0, notification(app, 7), notification(app, 8), null);
        connection.connect();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        // Robolectric lists the bind intent first; the start intent carries the profile.
        if (start.getAction() != null) {
            start = shadowOf(app).getNextStartedService();
        }
        controller.withIntent(start).startCommand(0, 1);
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectsWithTheBuiltConfigurationCountsBytesAndDisconnects() {
        VPNModuleOpenVPNService service = controller.get();
        assertEquals(2, connection.getConnectionState());
        assertEquals(R.string.vpn_api_state_connected, (int) recorder.details.get(recorder.details.size() - 1));
        String config = service.getConfiguration();
        assertTrue(config.contains("remote vpn.test 1194\n"));
        assertTrue(config.contains("proto udp\n"));
        assertTrue(config.contains("<ca>\n"));
        assertTrue(config.contains("auth-user-pass " + app.getCacheDir() + "/password.conf"));
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        service.countBytes(1200, 300);
        assertEquals(1200, recorder.counts.get(0).getBytesIn());

        connection.disconnect();
        assertFalse(service.isRunning());
        assertEquals(0, connection.getConnectionState());
        assertEquals(0, (int) recorder.states.get(recorder.states.size() - 1));
    }

    @Test
    public void revocationDisconnectsAndNotifies() {
        controller.get().onRevoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, connection.getConnectionState());
        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(nm).getNotification(8));
    }

    @Test
    public void anAddressAssignedWithoutAnActiveNetworkKeepsItsMtu() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        controller.get().setLocalIP("10.8.0.2", "255.255.255.0", 1500, "subnet");
        assertEquals(1500, controller.get().getMtu());
    }

    @Test
    public void theBindingIsReleasedOnceWhateverEndsIt() {
        // The service's process went away, and the user disconnects afterwards.
        connection.onServiceDisconnected(new ComponentName(app, VPNModuleOpenVPNService.class));
        // As on a device, releasing a binding that is no longer held throws.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        connection.disconnect();
        assertEquals(0, connection.getConnectionState());

        // A connect that found no network bound nothing.
        OpenVpnConnection offline = new OpenVpnConnection(app, new ConnectionConfig("vpn.test", 1194, ConnectionConfig.Protocol.UDP,
                "AES-256-CBC"), new OpenVpnAuth.Credentials("user", "secret"), recorder, () -> 2, notification(app, 7), notification(app, 8), null);
        offline.connect();
        offline.disconnect();
        assertEquals(0, offline.getConnectionState());
    }

    @Test
    public void aDifferentNetworkStopsTheTunnel() {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isRunning());
        assertEquals(R.string.vpn_api_state_awaiting_network, (int) recorder.details.get(recorder.details.size() - 1));
    }
}
