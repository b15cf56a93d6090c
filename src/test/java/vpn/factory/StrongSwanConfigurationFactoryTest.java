package vpn.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Looper;

import android.app.NotificationManager;

import com.cyvano.vpn.module.strongswan.api.service.StrongSwanService;
import com.cyvano.vpn.module.strongswan.api.service.VPNModuleStrongSwanVpnStateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.strongswan.android.data.VpnProfileDataSource;

import java.util.TreeSet;

import app.vpn.strongswan.connection.StrongSwanConnection;
import app.vpn.strongswan.connection.VpnStateServiceConnection;
import vpn.openvpn.connection.OpenVpnConnectionTest;
import vpn.profile.StrongSwanVpnProfile;
import vpn.profile.VpnType;
import vpn.resources.R;

@RunWith(RobolectricTestRunner.class)
public class StrongSwanConfigurationFactoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VPNModuleStrongSwanVpnStateService stateService;
    private OpenVpnConnectionTest.Recorder recorder;
    private StrongSwanConnection connection;

    @Before
    public void setUp() {
        stateService = Robolectric.buildService(VPNModuleStrongSwanVpnStateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VPNModuleStrongSwanVpnStateService.class),
                stateService.onBind(new Intent()));
        TreeSet<String> excluded = new TreeSet<>();
        excluded.add("com.example.bank");
        StrongSwanVpnProfile profile = new StrongSwanVpnProfile("ikev2.test", "user", "secret", null, null, null, null,
                1400, 4500, excluded, VpnType.IKEV2_EAP);
        recorder = new OpenVpnConnectionTest.Recorder();
        connection = new StrongSwanConfigurationFactory(profile, OpenVpnConnectionTest.notification(app, 7),
                OpenVpnConnectionTest.notification(app, 8)).createConnection(app, recorder, () -> 0);
    }

    @Test
    public void connectsOverIkev2WithTheBuiltProfileAndDisconnects() {
        connection.connect();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, connection.getConnectionState());
        assertEquals(R.string.vpn_api_state_connected, (int) recorder.details.get(recorder.details.size() - 1));
        Bundle args = stateService.getProfileArgs();
        assertEquals("user", args.getString("username"));
        assertEquals(4500, args.getInt("port"));
        assertEquals("com.example.bank", args.getString("split_tunneling"));
        java.util.UUID uuid = java.util.UUID.fromString(args.getString("_uuid"));
        assertEquals("ikev2.test", new VpnProfileDataSource(app).getVpnProfile(uuid).getGateway());
        assertEquals(7, stateService.getConnectionNotification().getNotificationId());

        connection.disconnect();
        assertEquals(0, connection.getConnectionState());
    }

    @Test
    public void theStateServiceGoneAndBackIsTakenUpAgain() {
        connection.connect();
        shadowOf(Looper.getMainLooper()).idle();
        ComponentName name = new ComponentName(app, VPNModuleStrongSwanVpnStateService.class);
        for (ServiceConnection binding : shadowOf(app).getBoundServiceConnections()) {
            if (binding instanceof VpnStateServiceConnection) {
                binding.onServiceDisconnected(name);
                binding.onServiceConnected(name, stateService.onBind(new Intent()));
            }
        }
        connection.disconnect();
        assertEquals(0, connection.getConnectionState());
    }

    @Test
    public void aConnectCancelledBeforeTheServiceIsBoundStartsNothing() {
        connection.connect();
        connection.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(stateService.getProfileArgs());
        assertTrue(recorder.states.isEmpty());
    }

    @Test
    public void revocationDisconnectsAndNotifies() {
        connection.connect();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(StrongSwanService.class).create().get().onRevoke();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, connection.getConnectionState());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(8));
    }
}
