package j.d.d.vpn

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.tunnel.WireGuardNativeStandIn
import app.vpn.connect.ConnectVpn
import app.vpn.connect.ServerGeoUpdater
import app.vpn.connect.VpnMaintenance
import com.cyvano.vpn.module.openvpn.api.service.VPNModuleOpenVPNService
import com.cyvano.vpn.module.strongswan.api.service.VPNModuleStrongSwanVpnStateService
import com.wireguard.android.backend.LocalWireGuardBackend
import com.wireguard.config.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.shadows.ShadowVpnService
import rx.Observable
import sdk.core.client.data.server.join.ServerToPopFunction
import sdk.core.client.model.ProtocolInfo
import sdk.core.client.model.Server
import sdk.core.client.model.ServerPop
import sdk.core.client.protocols.openvpn.impl.auth.credentials.UserCredentials
import sdk.core.client.vpn.connect.ConnectionConfiguration
import sdk.core.client.vpn.connect.ConnectionRequest
import sdk.core.client.vpn.protocol.VpnProtocol
import vpn.openvpn.connection.OpenVpnConnectionTest
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@RoboConfig(
    shadows = [WireGuardNativeStandIn.Native::class, WireGuardNativeStandIn.Loader::class, WireGuardNativeStandIn.Tun::class],
    instrumentedPackages = ["com.wireguard.android"]
)
class VpnConnectionManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = Server("vpn.test")
    private val located = mutableListOf<ServerPop>()
    private val maintained = AtomicInteger() // maintenance lookups still subscribed
    private lateinit var manager: VpnConnectionManager

    @Before
    fun setUp() {
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN
        manager = VpnConnectionManager(
            app,
            object : ConnectionGateway {
                override fun maintain(server: Server) = Observable.just(VpnMaintenance(false)).concatWith(Observable.never())
                    .doOnSubscribe { maintained.incrementAndGet() }.doOnUnsubscribe { maintained.decrementAndGet() }
            },
            ConnectVpn(),
            object : ServerToPopFunction {
                override fun call(server: Server?) =
                    Observable.just(ServerToPopFunction.ServerWithPop(server!!, ServerPop("fra", "Frankfurt", "DE")))
            },
            object : ServerGeoUpdater {
                override fun updateLocation(server: Server, pop: ServerPop) {
                    located.add(pop)
                }
            }
        )
    }

    private fun connect(request: ConnectionRequest) {
        val configuration = ConnectionConfiguration(
            request, UserCredentials("user", "secret"),
            OpenVpnConnectionTest.notification(app, 7), OpenVpnConnectionTest.notification(app, 8)
        )
        assertTrue(manager.connect(configuration).toBlocking().first())
    }

    private fun awaitState(state: Int, step: () -> Unit = {}) {
        val end = System.currentTimeMillis() + 5000
        while (manager.vpnState != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            step()
            Thread.sleep(10)
        }
        assertEquals(state, manager.vpnState)
    }

    private fun disconnect() {
        assertTrue(manager.disconnect().toBlocking().first())
        awaitState(0)
    }

    @Test
    fun aRequestWithoutVpnPermissionFailsAndConnectsNothing() {
        ShadowVpnService.setPrepareResult(Intent()) // the user has not allowed the VPN yet
        val error = runCatching { connect(ConnectionRequest(server, VpnProtocol.IKEV2)) }.exceptionOrNull()
        assertTrue(generateSequence(error) { it.cause }.any { it.message == "VPN Service must be prepared before connecting" })
        assertEquals(0, manager.vpnState)
    }

    @Test
    fun openVpnRequestConnectsAndDisconnects() {
        val service = Robolectric.buildService(VPNModuleOpenVPNService::class.java).create()
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VPNModuleOpenVPNService::class.java), service.get().onBind(Intent("de.blinkt.openvpn.START_SERVICE"))
        )
        connect(ConnectionRequest(server, VpnProtocol.OPENVPN, ProtocolInfo("UDP", 1194, "AES-256-CBC")))
        awaitState(2) {
            val start = shadowOf(app).nextStartedService
            if (start != null && start.action == null) service.withIntent(start).startCommand(0, 1)
        }
        assertTrue(service.get().configuration.contains("remote vpn.test 1194\n"))
        assertFalse(service.get().configuration.contains("remap-usr1 SIGTERM")) // not asked for
        assertEquals(listOf(ServerPop("fra", "Frankfurt", "DE")), located)
        disconnect()
    }

    @Test
    fun ikev2RequestConnectsAndDisconnects() {
        val stateService = Robolectric.buildService(VPNModuleStrongSwanVpnStateService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VPNModuleStrongSwanVpnStateService::class.java), stateService.onBind(Intent())
        )
        connect(ConnectionRequest(server, VpnProtocol.IKEV2, ProtocolInfo("UDP", 500, null, "ikev2.vpn.test")))
        awaitState(2)
        assertEquals("user", stateService.profileArgs.getString("username"))
        assertEquals(1, maintained.get())
        // A connected callback that keeps the connecting callback's detail is still connected.
        manager.onVpnStateChanged(1, R.string.vpn_api_state_reconnecting)
        manager.onVpnStateChanged(2, R.string.vpn_api_state_reconnecting)
        assertEquals(2, manager.vpnState)
        disconnect()
    }

    private fun connectWireGuard(): LocalWireGuardBackend.BackendVpnService {
        val service = Robolectric.buildService(LocalWireGuardBackend.BackendVpnService::class.java).create().get()
        val wireGuard = Config.Builder()
            .parseInterface(listOf("PrivateKey = AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=", "Address = 10.64.0.2/32"))
            .parsePeer(listOf("PublicKey = AQIDBAUGBwgJCgsMDQ4PEBESExQVFhcYGRobHB0eHyA=", "AllowedIPs = 0.0.0.0/0", "Endpoint = 127.0.0.1:51820"))
        connect(ConnectionRequest(server, VpnProtocol.WIREGUARD, wireGuardConfig = wireGuard))
        awaitState(2)
        return service
    }

    @Test
    fun wireGuardRequestConnectsAndDisconnects() {
        connectWireGuard()
        assertTrue(WireGuardNativeStandIn.settings.contains("endpoint=127.0.0.1:51820"))
        disconnect()
    }

    @Test
    fun wireGuardRevocationDisconnectsAndNotifies() {
        connectWireGuard().onRevoke()
        awaitState(0)
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(8))
    }
}
