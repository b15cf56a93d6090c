/*
 * Runs the whole connect path under Robolectric: HomeActivity's server list and Connect button,
 * the ConnectionStateProvider taken from an injected VpnReceiver, and the IKEv2 and OpenVPN engine
 * services whose binders are registered by hand. setUp allows the VPN, makes Wi-Fi the active
 * network, registers the bindings, stores a signed-in account and builds the settings repository.
 * Each test then saves its connection settings, opens home, taps rows and Connect, and waits on
 * the provider, the OpenVPN service or the notification. Waiting goes through Wait.until and
 * through idling the main looper, because Robolectric runs posted work only when that looper is
 * idled.
 */
package app.vpn.state3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.module.AppModule;
import app.ui.ids.ViewIds;
import app.settings.repository.SettingsRepository;
import app.vpn.sdk.client.config.AppConfig;

import com.cyvano.vpn.module.openvpn.api.service.VPNModuleOpenVPNService;
import com.cyvano.vpn.module.strongswan.api.service.VPNModuleStrongSwanVpnStateService;
import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;
import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.VpnProtocol;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.factory.DataModule;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerCityViewHolder;

import de.gdata.vpn.R;


import de.gdata.vpn.Wait;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

import stub.vpnapi.VpnApiServer;
import vpn.storage.AuthStore;

/**
 * The server chosen on the home screen connects through the app's graph (ConnectionStateProvider,
 * the VPN SDK gateway, VpnConnectionManager) over the IKEv2 and OpenVPN stand-ins, found in the lists
 * the Updater keeps (the VPN API stand-in's on 8480, else the bundled ones); the connected
 * notification names it, and its disconnect action, broadcast to VpnReceiver, disconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnConnectionStateProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced after every simulated app restart, because receiverService takes it from a freshly
     * injected receiver.
     */
    private ConnectionStateProvider provider;
    private SettingsRepository settings;
    /**
     * Kept so that awaitConnected can send the start command to the same service instance whose
     * binder was registered, and so tests can read its configuration and running state.
     */
    private ServiceController<VPNModuleOpenVPNService> openVpn;
    /**
     * Controller of the home most recently opened by home(); the pause and resume in the API-list
     * test go through it.
     */
    private ActivityController<HomeActivity> homeController;

    @Before
    public void setUp() throws Exception {
        ShadowVpnService.setPrepareResult(null); // the user has allowed the VPN
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi stays the active network unless a test switches it, as the TCP test does to
        // mobile.
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        // the engines' services, bound as the system binds them
        VPNModuleStrongSwanVpnStateService stateService =
                Robolectric.buildService(VPNModuleStrongSwanVpnStateService.class).create().get();
        // Registering the created service's binder for this intent lets a bindService with a
        // matching intent connect to that instance.
        Intent ikev2 = new Intent(app, VPNModuleStrongSwanVpnStateService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(ikev2, ikev2.getComponent(), stateService.onBind(ikev2));
        // Created but not started; the start command is delivered later by awaitConnected, once
        // the app has asked for the service.
        openVpn = Robolectric.buildService(VPNModuleOpenVPNService.class).create();
        // With this off, unbindService no longer calls onServiceDisconnected on the connection.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // The OpenVPN binder is registered for the intent that carries the START_SERVICE action.
        Intent openVpnStart = new Intent(app, VPNModuleOpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(openVpnStart, openVpnStart.getComponent(),
                openVpn.get().onBind(openVpnStart));
        // a signed-in account, kept by the test itself
        AuthStore auth = new AuthStore(new AppModule(app, AppConfig.fromSettings(app)).provideSharedPreferences());
        // Written through the preferences the app's module provides, so the app reads the same
        // stored account.
        auth.setAccessToken("token");
        auth.setUsername("user@mail.example");
        auth.setPassword("secret");
        DataModule data = new DataModule();
        SharedPreferences preferences = data.provideCommonPreferences(app);
        // save() writes connection settings through this repository, into the common preferences
        // that DataModule provides.
        settings = data.provideSettingsRepository(
                data.provideCommonStore(app, preferences, data.provideConnectionGson()),
                data.provideUserSettings(app, preferences, data.provideDefaultGson()));
        // Injection uses the application component's graph, so the provider comes from that same
        // graph.
        provider = receiverService();
    }

    /**
     * A connected, available network of the given type, to be set as the active network.
     */
    private static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    private static ConnectionStateProvider receiverService() {
        VpnReceiver receiver = new VpnReceiver();
        // Called again after each app.onCreate() in these tests, so the provider comes from the
        // component that is current at that time.
        Injector.INSTANCE.getApplicationComponent().injectVpnReceiver(receiver);
        return receiver.getService();
    }

    private void save(VpnProtocol vpnProtocol, Protocol protocol, boolean scramble, boolean autoReconnect,
                      Settings.GeneralConnection.StartupConnectOption startup) {
        // blockingAwait finishes the write before home reads the settings. The port is always 1194
        // here, yet the TCP test's configuration carries port 443.
        settings.updateGeneralConnectionSettings(new Settings.GeneralConnection(autoReconnect, scramble, vpnProtocol,
                protocol, startup, new Port(1194), null, false)).blockingAwait();
    }

    /** The home screen with its list; a country's cities are shown when its position is given. */
    private HomeActivity home(int... expandedCountry) {
        // setup() takes the activity through create, start, resume and visible before the list is
        // read.
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        RecyclerView list = home.findViewById(ViewIds.recyclerView);
        // Waits until more than two rows are laid out before any row is tapped.
        Wait.until(() -> list.getChildCount() > 2);
        for (int country : expandedCountry) {
            // The row count from before the click lets the wait detect the expanded cities as new
            // rows.
            int rows = list.getChildCount();
            // getChildAt indexes the rows that are laid out, so positions count from the top of
            // what is shown.
            list.getChildAt(country).findViewById(ViewIds.citiesButton).performClick();
            Wait.until(() -> list.getChildCount() > rows);
        }
        return home;
    }

    /** Taps the row at this position (none: the fastest server stays chosen), then Connect. */
    private void connect(HomeActivity home, int... row) {
        RecyclerView list = home.findViewById(ViewIds.recyclerView);
        for (int position : row) {
            list.getChildAt(position).performClick();
        }
        // Idling runs the work the taps posted, so the selection is in place before Connect is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.button_connect).performClick();
        // Waits first for the provider to report the connection, then for the button's text to
        // switch to the disconnect label.
        awaitConnected();
        Wait.until(() -> home.getString(R.string.home_disconnect).equals(
                ((TextView) home.findViewById(R.id.button_connect)).getText().toString()));
    }

    /** Waits for the connection, starting the OpenVPN service as the system does when it is asked to. */
    private void awaitConnected() {
        Wait.until(() -> {
            // Each poll takes one started-service intent off the queue. Only an intent with no
            // action aimed at the OpenVPN service is delivered as a start command; other intents
            // are dropped.
            Intent start = shadowOf(app).getNextStartedService();
            if (start != null && start.getAction() == null
                    && VPNModuleOpenVPNService.class.getName().equals(start.getComponent().getClassName())) {
                // Passes flags 0 and start id 1 to the service's onStartCommand.
                openVpn.withIntent(start).startCommand(0, 1);
            }
            // The wait ends once the provider's current connected flag is true.
            return provider.observeConnected().blockingGet();
        });
    }

    private HomeActivity connectFrankfurtOverIkev2() {
        save(VpnProtocol.IKEV2, Protocol.UDP, false, false, Settings.GeneralConnection.StartupConnectOption.NONE);
        HomeActivity home = home(2); // Germany's cities
        connect(home, 3); // Frankfurt
        assertEquals("Frankfurt, Germany", ((TextView) home.findViewById(R.id.text_location)).getText().toString());
        return home;
    }

    private Notification connectedNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Null until a notification with id 3399 has been posted.
        return shadowOf(manager).getNotification(3399);
    }

    @Test
    public void theChosenServerConnectsAndItsNotificationShows() throws Exception {
        connectFrankfurtOverIkev2();
        // Waits until the notification exists and its when field is set before the title is read.
        Wait.until(() -> connectedNotification() != null
                && connectedNotification().when != 0);
        assertEquals("Connected to Frankfurt, Germany",
                connectedNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void theNotificationsDisconnectActionDisconnects() throws Exception {
        connectFrankfurtOverIkev2();
        // Waits for the actions array because the next step sends its first action.
        Wait.until(() -> connectedNotification() != null && connectedNotification().actions != null);
        // Sends the first action's PendingIntent, as a tap on that notification action would.
        connectedNotification().actions[0].actionIntent.send();
        Wait.until(() -> !provider.observeConnected().blockingGet());
        assertFalse(provider.observeConnected().blockingGet());
    }

    @Test
    public void aCityOfTheApiListConnectsOverOpenVpnAndDisconnectsAndHomeKeepsIt() throws Exception {
        // The API server stays up for the whole test while home is reopened several times.
        try (VpnApiServer api = VpnApiServer.start(8480, "token")) {
            HomeActivity home = home(2); // Canada, Sweden: Sweden's cities
            connect(home, 3); // Stockholm
            // se-sto-01 is the Stockholm server of the API list, reached on port 1194.
            assertTrue(openVpn.get().getConfiguration().contains("remote se-sto-01 1194\n"));
            // Tapping the button while connected disconnects, and the test waits for the OpenVPN
            // service to stop.
            home.findViewById(R.id.button_connect).performClick();
            Wait.until(() -> !openVpn.get().isRunning());
            // opened anew, home names and selects the kept Stockholm, and Connect connects it
            home = home(2);
            RecyclerView list = home.findViewById(ViewIds.recyclerView);
            assertEquals("Stockholm, Sweden", ((TextView) home.findViewById(R.id.text_location)).getText().toString());
            // Stockholm's city row, at position 3 under the expanded Sweden, must be marked
            // selected.
            assertTrue(((ServerCityViewHolder) list.getChildViewHolder(list.getChildAt(3))).getItem().isSelected());
            connect(home);
            assertTrue(openVpn.get().getConfiguration().contains("remote se-sto-01 1194\n"));
            // the fastest server chosen stays chosen when home resumes (the settings opened and closed)
            home.findViewById(R.id.button_connect).performClick();
            Wait.until(() -> !openVpn.get().isRunning());
            // Row 0 is the fastest-server entry; choosing it and then pausing and resuming home
            // must keep that choice.
            list.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            homeController.pause().resume();
            // Waits for the resumed home's progress container to be gone before connecting again.
            Wait.until(() -> homeController.get().findViewById(ViewIds.progressContainerHome).getVisibility() == View.GONE);
            connect(home);
            // connected, home opened anew names it
            assertTrue(openVpn.get().getConfiguration().contains("remote ca-tor-01 1194\n"));
            home = home();
            // The reopened home names its location with the fastest-server label, not a city.
            assertEquals(home.getString(R.string.row_server_fastest),
                    ((TextView) home.findViewById(R.id.text_location)).getText().toString());
        }
    }

    @Test
    public void theFastestServerConnectsOnAFreshInstall() throws Exception {
        try (VpnApiServer api = VpnApiServer.start(8480, "token")) {
            connect(home());
            // the server with the most capacity
            assertTrue(openVpn.get().getConfiguration().contains("remote ca-tor-01 1194\n"));
        }
    }

    @Test
    public void tcpScrambleAndNoReconnectReachTheOpenVpnService() throws Exception {
        // OpenVPN over TCP with scramble on and auto-reconnect off; the configuration checks and
        // the network-change step below follow from these three settings.
        save(VpnProtocol.OPENVPN, Protocol.TCP, true, false, Settings.GeneralConnection.StartupConnectOption.NONE);
        try (VpnApiServer api = VpnApiServer.start(8480, "token")) {
            connect(home(), 1); // Canada
        }
        String config = openVpn.get().getConfiguration();
        // Passing config as the failure message prints the whole configuration when a check fails.
        assertTrue(config, config.contains("proto tcp\n") && config.contains("remote ca-tor-01 443\n"));
        assertTrue(config, config.contains("obfuscate api-tcp-scramble\n"));
        // without reconnecting, another network stops the tunnel
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        // Broadcasting CONNECTIVITY_ACTION after switching to mobile simulates a network change,
        // and idling the looper delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(openVpn.get().isRunning());
    }

    @Test
    public void connectAsksForTheVpnConsentAndOnlyAGrantedOneConnects() {
        save(VpnProtocol.IKEV2, Protocol.UDP, false, false, Settings.GeneralConnection.StartupConnectOption.NONE);
        // A non-null prepare result makes VpnService.prepare return this intent, so Connect must
        // ask the user first.
        ShadowVpnService.setPrepareResult(new Intent("system.vpn.consent"));
        HomeActivity home = home();
        home.findViewById(R.id.button_connect).performClick();
        // The consent intent was started for a result; answering it with RESULT_CANCELED refuses
        // it.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("system.vpn.consent", asked.intent.getAction());
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After the refusal nothing connects and the button still offers Connect.
        assertFalse(provider.observeConnected().blockingGet());
        assertEquals(home.getString(R.string.home_connect),
                ((TextView) home.findViewById(R.id.button_connect)).getText().toString());

        home.findViewById(R.id.button_connect).performClick();
        asked = shadowOf(home).getNextStartedActivityForResult();
        // Cleared before the RESULT_OK answer, so any later prepare call finds the VPN already
        // allowed.
        ShadowVpnService.setPrepareResult(null); // granted
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
        awaitConnected();
    }

    @Test
    public void theStartupOptionConnectsWhenTheAppStartsAnew() throws Exception {
        connectFrankfurtOverIkev2();
        // Disconnects through the provider and waits, so each restart below begins disconnected,
        // with Frankfurt as the last server.
        provider.disconnect().blockingAwait();
        Wait.until(() -> !provider.observeConnected().blockingGet());
        // "Do not connect"
        app.onCreate();
        // Taken again after onCreate, as after every restart in these tests.
        provider = receiverService();
        // Nothing is expected to happen here, so the test sleeps, idles the looper and then checks
        // that the provider is still disconnected.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(provider.observeConnected().blockingGet());
        // "Last server"
        save(VpnProtocol.IKEV2, Protocol.UDP, false, false, Settings.GeneralConnection.StartupConnectOption.LAST_SERVER);
        // With LAST_SERVER saved, the restart alone must connect, and the notification must name
        // Frankfurt, the server connected before.
        app.onCreate();
        provider = receiverService();
        awaitConnected();
        Wait.until(() -> connectedNotification() != null && "Connected to Frankfurt, Germany".equals(
                connectedNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
    }

    @Test
    public void theFastestServerConnectsWhenTheAppStarts() {
        // Auto-reconnect is on with the FASTEST_SERVER startup option and no API server is
        // running, so the bundled list decides which server is used.
        save(VpnProtocol.OPENVPN, Protocol.UDP, false, true, Settings.GeneralConnection.StartupConnectOption.FASTEST_SERVER);
        app.onCreate();
        provider = receiverService();
        // awaitConnected also starts the OpenVPN service that the restarted app asked for.
        awaitConnected();
        // the bundled list's server with the most capacity
        assertTrue(openVpn.get().getConfiguration().contains("remote us-nyc-01 1194\n"));
    }
}
