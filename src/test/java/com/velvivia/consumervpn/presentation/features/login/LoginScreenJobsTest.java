package com.velvivia.consumervpn.presentation.features.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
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
import updatemanager.standin.UpdateManagerServer;

/** The login screen's own jobs, on the app's graph with the billing and update manager stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenJobsTest {
    private final UpdateManagerServer updateManager;

    public LoginScreenJobsTest() throws Exception {
        updateManager = new UpdateManagerServer();
        System.setProperty("update.manager.url", updateManager.url());
    }

    @After
    public void tearDown() {
        BillingClient.setTestPurchase(null);
        System.clearProperty("update.manager.url");
        updateManager.close();
    }

    private static LoginActivity startLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(app)).build());
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static Intent nextStarted(LoginActivity login) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void theTrialButtonShowsTheSubscriptionsTrialLength() {
        LoginActivity login = startLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_start_trial_days, "7"),
                ((TextView) login.findViewById(R.id.button_start_trial)).getText().toString());
    }

    @Test
    public void forgotPasswordOpensItsPage() throws Exception {
        LoginActivity login = startLogin();
        login.findViewById(R.id.buttonForgotPassword).performClick();
        Intent next = nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(login.getString(R.string.forgot_password_url), next.getDataString());
    }

    @Test
    public void anActiveSubscriptionIsLookedUpAndItsRefusalLeadsToSignUp() throws Exception {
        BillingClient.setTestPurchase("token-1");
        LoginActivity login = startLogin();
        login.findViewById(R.id.button_start_trial).performClick();
        Intent next = nextStarted(login);
        assertEquals("token-1", updateManager.lastRequest("api/mobile/purchase-get-license")
                .get("purchaseToken").getAsString());
        assertEquals(LoginActivity.PURCHASE_ACTIVITY, next.getComponent().getClassName());
    }
}
