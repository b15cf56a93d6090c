/*
 * Covers the login screen's tasks beyond the form: waiting after a newly created account, the
 * trial button's label, the forgot-password link and looking up an existing subscription. The
 * constructor opens a local update manager server and points update.manager.url at it. tearDown
 * clears the test purchase, the property and the server. The retry test swaps the Rx computation
 * scheduler for a TestScheduler so its delays pass only when the test advances virtual time, and
 * restores the plugins in finally.
 */
package com.velvivia.consumervpn.presentation.features.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import stub.vpnapi.VpnApiServer;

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

import de.gdata.vpn.AnswerServer;
import de.gdata.vpn.R;
import updatemanager.standin.UpdateManagerServer;

/** The login screen's own jobs, on the app's graph with the billing and update manager stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenJobsTest {
    private final UpdateManagerServer updateManager;

    /**
     * Set in the constructor, before any test builds the graph, so every test here uses this
     * server unless it sets the property again.
     */
    public LoginScreenJobsTest() throws Exception {
        updateManager = new UpdateManagerServer();
        System.setProperty("update.manager.url", updateManager.url());
    }

    @After
    public void tearDown() {
        // setTestPurchase is static, so a purchase set by one test would otherwise stay for the
        // next.
        BillingClient.setTestPurchase(null);
        System.clearProperty("update.manager.url");
        updateManager.close();
    }

    /**
     * Builds a fresh component on each call, so anything a test changed beforehand, such as
     * update.manager.url, is in place before injection.
     */
    private static LoginActivity startLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(app)).build());
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Up to 300 rounds of 10 ms, about three seconds; it returns null if nothing started, and the
     * caller then fails on its first use of the intent.
     */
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
    public void aNewlyCreatedAccountIsWaitedForWithProgressStepsUntilTheRetriesRunOut() throws Exception {
        // The test's own update manager answers the account link with 5731 (account created); the
        // VPN API stand-in keeps refusing the sign-in, so every retry fails.
        AnswerServer created = new AnswerServer("/", "{\"error\":5731}");
        // Overrides the constructor's address, so this test's account link goes to the server
        // answering 5731.
        System.setProperty("update.manager.url", created.url());
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler now gets the test clock, so delays and
        // retries scheduled on it only fire when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // try-with-resources closes the VPN API server even when an assertion fails; port 8480 is
        // the one the other login test uses.
        try (VpnApiServer vpnApi = VpnApiServer.start(8480, "token")) {
            LoginActivity login = startLogin();
            ((EditText) login.findViewById(R.id.editTextUsername)).setText("user@mail.example");
            ((EditText) login.findViewById(R.id.editTextPassword)).setText("secret");
            login.findViewById(R.id.buttonLogin).performClick();
            TextView step = login.findViewById(R.id.tvProgressText);
            // The progress text fills in after the click, so the loop waits until it is non-empty.
            for (int i = 0; i < 300 && step.getText().length() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(login.getString(R.string.progress_step_connection_detail), step.getText().toString());
            DialogFragment dialog = null;
            for (int i = 0; i < 300 && dialog == null; i++) {
                // Each round moves virtual time 10 seconds to fire due retry delays, sleeps so
                // network work on real threads can finish, then idles the main looper; 300 rounds
                // cover up to 3000 virtual seconds.
                clock.advanceTimeBy(10, TimeUnit.SECONDS);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                dialog = (DialogFragment) login.getSupportFragmentManager()
                        .findFragmentByTag("consumer:GDataSupportDialogFragment");
            }
            // Once the retries run out, the progress bar must be hidden and the dialog's
            // SUPPORT_ERROR_CODE argument must be 5732.
            assertEquals(View.GONE, login.findViewById(R.id.progressTextBar).getVisibility());
            assertEquals(5732, dialog.requireArguments().getInt("SUPPORT_ERROR_CODE"));
        } finally {
            // Restores the default schedulers so later tests in the same JVM don't run on this
            // frozen clock.
            RxJavaPlugins.reset();
            created.close();
        }
    }

    @Test
    public void theTrialButtonShowsTheSubscriptionsTrialLength() {
        LoginActivity login = startLogin();
        // Idling lets work queued during setup reach the button; the expected text formats the
        // trial string with "7".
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
        // The link opens as an ACTION_VIEW intent whose data is the forgot_password_url string.
        assertEquals(login.getString(R.string.forgot_password_url), next.getDataString());
    }

    @Test
    public void anActiveSubscriptionIsLookedUpAndItsRefusalLeadsToSignUp() throws Exception {
        // The billing client is made to report an existing purchase with this token; tearDown
        // clears it again.
        BillingClient.setTestPurchase("token-1");
        LoginActivity login = startLogin();
        login.findViewById(R.id.button_start_trial).performClick();
        Intent next = nextStarted(login);
        // The update manager must have been asked for the license with that purchase token, and
        // the refusal then leads on to the purchase activity.
        assertEquals("token-1", updateManager.lastRequest("api/mobile/purchase-get-license")
                .get("purchaseToken").getAsString());
        assertEquals(LoginActivity.PURCHASE_ACTIVITY, next.getComponent().getClassName());
    }
}
