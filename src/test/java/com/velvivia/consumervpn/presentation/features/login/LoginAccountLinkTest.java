/*
 * Signs in through the real login screen while a local VPN API server listens on a fixed port and
 * a local update manager server is named by the update.manager.url system property. The test
 * clicks login and idles the main looper until an activity is started. It then checks that the
 * sign-in reached the VPN API, that the screen moved on to the purchase activity, and that the
 * account-link request carried the username. Both servers are opened in the constructor and closed
 * in tearDown, where the property is also cleared.
 */
package com.velvivia.consumervpn.presentation.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.gdata.vpn.R;
import stub.vpnapi.VpnApiServer;
import updatemanager.standin.UpdateManagerServer;

/**
 * Signing in through the app's graph: the VPN API stand-in refuses the sign-in, the account link
 * falls back to the update manager stand-in, which refuses it too.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountLinkTest {
    /**
     * Opened in the constructor; JUnit builds one instance for each test method, so each test gets
     * its own server.
     */
    private final UpdateManagerServer server;

    private final VpnApiServer vpnApi;

    public LoginAccountLinkTest() throws Exception {
        server = new UpdateManagerServer();
        // the port of the app's setting vpn_api_base_url
        vpnApi = VpnApiServer.start(8480, "token");
    }

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM don't pick up the address of this server once it
        // is closed.
        System.clearProperty("update.manager.url");
        server.close();
        vpnApi.close();
    }

    @Test
    public void aRefusedSignInAndAccountLinkLeadToTheSignUpScreen() throws Exception {
        // Set before the component is built and the activity started, so the lookup made for this
        // sign-in sees the local server.
        System.setProperty("update.manager.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(app)).build());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("user@mail.example");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("secret");
        login.findViewById(R.id.buttonLogin).performClick();
        Intent next = null;
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so work
        // posted there from background threads runs.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        // getLastHeaders is non-null only once a request has arrived, which shows the VPN API was
        // called.
        assertNotNull("the sign-in reached the VPN API", vpnApi.getLastHeaders());
        assertEquals(LoginActivity.PURCHASE_ACTIVITY, next.getComponent().getClassName());
        // The last request to api/update/info is read as JSON, and its Username field must match
        // the typed address.
        assertEquals("user@mail.example", server.lastRequest("api/update/info").get("Username").getAsString());
    }
}
