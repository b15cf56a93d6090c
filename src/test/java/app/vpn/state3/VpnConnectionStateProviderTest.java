package app.vpn.state3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.module.AppModule;
import app.ui.ids.ViewIds;
import app.settings.repository.SettingsRepository;
import app.vpn.sdk.client.config.AppConfig;

import com.cyvano.vpn.module.strongswan.api.service.VPNModuleStrongSwanVpnStateService;
import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;
import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.VpnProtocol;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.factory.DataModule;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;

import de.gdata.vpn.R;


import de.gdata.vpn.Wait;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import vpn.storage.AuthStore;

/**
 * The server chosen on the home screen connects through the app's graph (ConnectionStateProvider,
 * the VPN SDK gateway, VpnConnectionManager) over the IKEv2 stand-in; the connected notification names it,
 * and its disconnect action, broadcast to VpnReceiver, disconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnConnectionStateProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ConnectionStateProvider provider;

    @Before
    public void setUp() throws Exception {
        ShadowVpnService.setPrepareResult(null); // the user has allowed the VPN
        VPNModuleStrongSwanVpnStateService stateService =
                Robolectric.buildService(VPNModuleStrongSwanVpnStateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VPNModuleStrongSwanVpnStateService.class), stateService.onBind(new Intent()));
        // a signed-in account, kept by the test itself
        AuthStore auth = new AuthStore(new AppModule(app, AppConfig.fromSettings(app)).provideSharedPreferences());
        auth.setAccessToken("token");
        auth.setUsername("user@mail.example");
        auth.setPassword("secret");
        DataModule data = new DataModule();
        SharedPreferences preferences = data.provideCommonPreferences(app);
        SettingsRepository settings = data.provideSettingsRepository(
                data.provideCommonStore(app, preferences, data.provideConnectionGson()),
                data.provideUserSettings(app, preferences, data.provideDefaultGson()));
        settings.updateGeneralConnectionSettings(new Settings.GeneralConnection(false, false, VpnProtocol.IKEV2,
                Protocol.UDP, Settings.GeneralConnection.StartupConnectOption.NONE, new Port(500), null, false))
                .blockingAwait();
        VpnReceiver receiver = new VpnReceiver();
        Injector.INSTANCE.getApplicationComponent().injectVpnReceiver(receiver);
        provider = receiver.getService();
        // on the home screen: Germany's cities, Frankfurt, connect
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(ViewIds.recyclerView);
        Wait.until(() -> list.getChildCount() > 2);
        list.getChildAt(2).findViewById(ViewIds.citiesButton).performClick();
        Wait.until(() -> list.getChildCount() == 5);
        list.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Frankfurt, Germany", ((TextView) home.findViewById(R.id.text_location)).getText().toString());
        home.findViewById(R.id.button_connect).performClick();
        Wait.until(() -> provider.observeConnected().blockingGet());
        Wait.until(() -> home.getString(R.string.home_disconnect).equals(
                ((TextView) home.findViewById(R.id.button_connect)).getText().toString()));
    }


    private Notification connectedNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(3399);
    }

    @Test
    public void theChosenServerConnectsAndItsNotificationShows() throws Exception {
        Wait.until(() -> connectedNotification() != null
                && connectedNotification().when != 0);
        assertEquals("Connected to Frankfurt, Germany",
                connectedNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void theNotificationsDisconnectActionDisconnects() throws Exception {
        Wait.until(() -> connectedNotification() != null && connectedNotification().actions != null);
        connectedNotification().actions[0].actionIntent.send();
        Wait.until(() -> !provider.observeConnected().blockingGet());
        assertFalse(provider.observeConnected().blockingGet());
    }
}
