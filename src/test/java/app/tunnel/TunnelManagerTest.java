/*
 * Checks bringing a WireGuard tunnel up and down from a configuration file through TunnelManager
 * and GoBackend. Native calls run through the shadow classes named in @Config, whose settings and
 * up fields show what the tunnel applied. Setup writes the file, allows the VPN, sets the
 * foreground notification and starts the backend's VPN service. It then requests UP and waits for
 * it. The tests check the applied endpoint and notification, bring the tunnel down, and pass a
 * state reported by the backend on to the tunnel.
 */
package app.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.LocalWireGuardBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.config.io.FileConfigLoader;
import vpn.openvpn.connection.OpenVpnConnectionTest;

/**
 * instrumentedPackages lets Robolectric apply the shadows to the com.wireguard.android classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WireGuardNativeStandIn.Native.class, WireGuardNativeStandIn.Loader.class, WireGuardNativeStandIn.Tun.class},
        instrumentedPackages = {"com.wireguard.android"})
public class TunnelManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<LocalWireGuardBackend.BackendVpnService> service;
    private Tunnel tunnel;

    @Before
    public void bringUp() throws Exception {
        Files.write(new File(app.getFilesDir(), "wg0.conf").toPath(), ("[Interface]\nPrivateKey = AAUIAtANDqtOTPzRFC1OWrPPAwXKESOQNOeeKrhjHt1=\nAddress = 10.64.0.2/32\n\n"
                + "[Peer]\nPublicKey = AQIDBAUGBwgJCgsMDQ4PEBESExQVFhcYGRobHB0eHyA=\nAllowedIPs = 0.0.0.0/0\nEndpoint = 127.0.0.1:51820\n").getBytes(StandardCharsets.UTF_8));
        ShadowVpnService.setPrepareResult(null); // the user has allowed the VPN
        // Sets notification id 7 before the service starts, so the service shows it when it goes
        // to the foreground.
        LocalWireGuardBackend.BackendVpnService.Companion.setConnectionNotification(OpenVpnConnectionTest.notification(app, 7));
        // The service is created before the tunnel comes up, and the controller is kept so its
        // foreground notification can be read later.
        service = Robolectric.buildService(LocalWireGuardBackend.BackendVpnService.class).create();
        tunnel = new TunnelManager(new GoBackend(app), new FileConfigLoader(app)).create("wg0");
        // get() blocks until the requested state is reached, so every test starts with the tunnel
        // up.
        assertEquals(Tunnel.State.UP, tunnel.requestState(Tunnel.State.UP).toCompletableFuture().get());
    }

    @Test
    public void bringsUpATunnelWithTheConfigurationReadFromItsFileAndTakesItDown() throws Exception {
        // The endpoint from the file reaches the settings the native layer received.
        assertTrue(WireGuardNativeStandIn.settings.contains("endpoint=127.0.0.1:51820"));
        // The notification id set during setup is the one the service showed in the foreground.
        assertEquals(7, shadowOf(service.get()).getLastForegroundNotificationId());

        assertEquals(Tunnel.State.DOWN, tunnel.requestState(Tunnel.State.DOWN).toCompletableFuture().get());
        // After DOWN completes, the native layer no longer reports the tunnel as up.
        assertFalse(WireGuardNativeStandIn.up);
    }

    @Test
    public void aStateTheBackendReportsReachesTheTunnel() {
        // A backend DOWN state is passed to the tunnel directly, without going through
        // requestState.
        tunnel.onStateChange(com.wireguard.android.backend.Tunnel.State.DOWN);
        assertEquals(Tunnel.State.DOWN, tunnel.getState());
    }
}
