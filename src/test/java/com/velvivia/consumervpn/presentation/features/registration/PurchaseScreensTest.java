/*
 * Drives the purchase screens under Robolectric, entered either through the login screen's sign-up
 * route or through an intent that carries a resubscription account, and checks the prices, field
 * errors and support dialog text they produce. setUp starts a fresh UpdateManagerServer, points
 * the "update.manager.url" system property at it and installs a new dependency graph on the test's
 * Application. tearDown undoes all three and clears any billing test purchase. The helpers share
 * controller and screen: start() sets both, and every later view lookup goes through screen, so a
 * recreation has to reassign it.
 */
package com.velvivia.consumervpn.presentation.features.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.registration.purchase.PurchaseFragment;
import com.velvivia.consumervpn.presentation.features.registration.purchase2.ResubscriptionFragment;
import com.velvivia.consumervpn.presentation.mygdata.MyGdataDialogFragment;


import de.gdata.vpn.AnswerServer;
import de.gdata.vpn.Wait;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.gdata.vpn.R;
import stub.vpnapi.VpnApiServer;
import updatemanager.standin.UpdateManagerServer;

/** The purchase flow as a new user meets it from the login screen's way into sign-up. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {
    /**
     * Tests read, through lastRequest, the JSON body the app last sent to a path, such as the
     * licence check.
     */
    private UpdateManagerServer server;
    private ActivityController<PurchaseActivity> controller;
    /**
     * Every helper finds its views through this activity, so it must be replaced after
     * controller.recreate().
     */
    private PurchaseActivity screen;

    @Before
    public void setUp() throws Exception {
        server = new UpdateManagerServer();
        System.setProperty("update.manager.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a new Application, so the graph is built again here around
        // that instance and never kept from an earlier test.
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(app)).build());
    }

    @After
    public void tearDown() {
        // A token left set by one test would make billing answer paid in the next; the unpaid
        // tests rely on no purchase being set.
        BillingClient.setTestPurchase(null);
        System.clearProperty("update.manager.url");
        server.close();
    }

    @Test
    public void thePlansShowTheBillingPrices() {
        openSignUp();
        assertEquals("€4.99", text(R.id.text_view_monthly_cost));
        assertEquals("€39.99", text(R.id.text_view_yearly_cost));
        // The old yearly cost equals twelve monthly payments: 12 × €4.99 = €59.88.
        assertEquals("€59.88", text(R.id.text_view_yearly_old_cost));
    }

    @Test
    public void aPlanOpensTheForm() {
        openSignUp();
        screen.findViewById(R.id.button_select_yearly_subscription).performClick();
        // The yearly plan puts a PurchaseFragment in the frame layout, and its subscribe button
        // names the yearly price and plan label.
        Wait.until(() -> shown() instanceof PurchaseFragment);
        assertEquals(screen.getString(R.string.purchase_button_subscribe, "€39.99",
                screen.getString(R.string.purchase_yearly)), text(R.id.button_subscribe));
    }

    @Test
    public void anInvalidAndThenAMismatchedEmailShowTheirErrors() {
        openForm();
        // Back from the background, the form still validates what is typed.
        controller.pause().resume();
        ((EditText) screen.findViewById(R.id.edit_text_email_purchase)).setText("new.user@");
        // "new.user@" has nothing after the at sign, so the email layout gets the pattern error
        // rather than the mismatch error.
        Wait.until(() -> error(R.id.text_input_email_purchase) != null);
        assertEquals(screen.getString(R.string.error_email_pattern), error(R.id.text_input_email_purchase));

        ((EditText) screen.findViewById(R.id.edit_text_email_purchase)).setText("new@mail.example");
        ((EditText) screen.findViewById(R.id.edit_text_email_purchase_verification)).setText("other@mail.example");
        // Once the address is well formed, a different verification entry moves the error to the
        // verification field.
        Wait.until(() -> screen.getString(R.string.error_email_not_verified).equals(error(R.id.text_input_email_purchase_verification)));
    }

    @Test
    public void subscribeReachesBillingWhichAnswersUnpaid() {
        openForm();
        ((EditText) screen.findViewById(R.id.edit_text_email_purchase)).setText("new@mail.example");
        ((EditText) screen.findViewById(R.id.edit_text_email_purchase_verification)).setText("new@mail.example");
        screen.findViewById(R.id.checkbox_purchase_consent).performClick();
        // Matching addresses plus consent are what this test supplies before the subscribe button
        // turns enabled.
        Wait.until(() -> screen.findViewById(R.id.button_subscribe).isEnabled());
        screen.findViewById(R.id.button_subscribe).performClick();
        // With no test purchase set, the new-user path reports the unpaid answer with the billing
        // error message.
        assertEquals(screen.getString(R.string.purchase_google_billing_error_message), dialogMessage());
    }

    @Test
    public void resubscribeReachesBillingWhichAnswersUnpaid() {
        resubscribe(false);
        // The resubscription path reports the same unpaid answer with the connection error text,
        // not the billing error of the sign-up form.
        assertEquals(screen.getString(R.string.purchase_google_connection_error), dialogMessage());
    }

    @Test
    public void aPurchaseRunsIntoTheUpdateManagersRefusal() {
        BillingClient.setTestPurchase("token-9");
        // recreated on the way: the account it checks survives recreation
        resubscribe(true);
        assertEquals(screen.getString(R.string.purchase_google_connection_error), dialogMessage());
        // The licence check is sent after recreation, so the username it carries shows that the
        // recreated activity still had the account from its intent.
        assertEquals("token-9", server.lastRequest("api/mobile/license-check").get("PurchaseToken").getAsString());
        assertEquals("user@mail.example", server.lastRequest("api/mobile/license-check").get("UserName").getAsString());
    }

    @Test
    public void subscribeOnAnExpiredAccountBoughtInTheAppResubscribesIt() throws Exception {
        // Here the login screen's account dialog, and not a hand-built intent, produces the
        // resubscription intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test's own update manager answers the account link "expired, bought in the app".
        try (AnswerServer expired = new AnswerServer("/api/update/info", "{\"error\":5712,\"showAppStore\":true}");
                VpnApiServer vpnApi = VpnApiServer.start(8480, "token")) {
            // The login's update-info request goes to the one-answer server; both servers close as
            // soon as the account dialog fragment appears.
            System.setProperty("update.manager.url", expired.url());
            ((EditText) login.findViewById(R.id.editTextUsername)).setText("expired@mail.example");
            ((EditText) login.findViewById(R.id.editTextPassword)).setText("old-secret");
            login.findViewById(R.id.buttonLogin).performClick();
            Wait.until(() -> login.getSupportFragmentManager().findFragmentByTag(MyGdataDialogFragment.class.getName()) != null);
        }
        // The licence check goes to the update manager stand-in.
        System.setProperty("update.manager.url", server.url());
        Button subscribe = ((AlertDialog) ((DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag(MyGdataDialogFragment.class.getName())).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(login.getString(R.string.button_subscribe_text), subscribe.getText().toString());
        subscribe.performClick();
        // Idling the main looper lets the click's queued work run, so the PurchaseActivity intent
        // it starts can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so it is kept and passed to both resubscribe
        // runs, which therefore start from the same extras.
        Intent resubscription = shadowOf(login).getNextStartedActivity();

        resubscribe(resubscription, false);
        assertEquals(screen.getString(R.string.purchase_google_connection_error), dialogMessage());
        // Subscribe again, now with a purchase.
        BillingClient.setTestPurchase("token-7");
        resubscribe(resubscription, false);
        assertEquals(screen.getString(R.string.purchase_google_connection_error), dialogMessage());
        // The username and password typed at login reach the licence check through the intent's
        // extras.
        JsonObject check = server.lastRequest("api/mobile/license-check");
        assertEquals("token-7", check.get("PurchaseToken").getAsString());
        assertEquals("expired@mail.example", check.get("UserName").getAsString());
        assertEquals("old-secret", check.get("Password").getAsString());
    }

    /** The login screen's way into sign-up starts the purchase screen with the plans. */
    private void openSignUp() {
        // showSignUpScreen only starts an activity, which Robolectric records; start() then builds
        // PurchaseActivity from that recorded intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.showSignUpScreen();
        start(shadowOf(login).getNextStartedActivity());
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(PurchaseActivity.class, intent).setup();
        screen = controller.get();
        // Callers press the plan buttons only after the progress layout is gone.
        Wait.until(() -> screen.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
    }

    private void openForm() {
        openSignUp();
        screen.findViewById(R.id.button_select_monthly_subscription).performClick();
        // Waiting for isResumed as well as presence puts the form past resume before tests type
        // into it.
        Wait.until(() -> shown() instanceof PurchaseFragment && shown().isResumed());
    }

    /** The purchase screen for resubscription holds the account in its intent. */
    private void resubscribe(boolean recreate) {
        // The username here is the one the licence-check assertion in
        // aPurchaseRunsIntoTheUpdateManagersRefusal expects.
        resubscribe(new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra("IS_RESUBSCRIPTION_KEY", true)
                .putExtra("RESUBSCRIPTION_USERNAME_KEY", "user@mail.example")
                .putExtra("RESUBSCRIPTION_PASSWORD_KEY", "secret"), recreate);
    }

    private void resubscribe(Intent intent, boolean recreate) {
        start(intent);
        // In resubscription mode the monthly plan leads to a ResubscriptionFragment instead of the
        // sign-up PurchaseFragment.
        screen.findViewById(R.id.button_select_monthly_subscription).performClick();
        Wait.until(() -> shown() instanceof ResubscriptionFragment && shown().isResumed());
        if (recreate) {
            // recreate() destroys the activity and builds a new one from saved state on the same
            // controller; the fragment is awaited again because it is restored anew.
            screen = controller.recreate().get();
            Wait.until(() -> shown() instanceof ResubscriptionFragment && shown().isResumed());
        }
        screen.findViewById(R.id.checkbox_purchase_consent).performClick();
        Wait.until(() -> screen.findViewById(R.id.btn_resubscribe).isEnabled());
        screen.findViewById(R.id.btn_resubscribe).performClick();
    }

    private Fragment shown() {
        // The fragment in the frame layout container, or null while none is attached.
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) screen.findViewById(id)).getError();
        // Keeping null lets the waits compare against it without calling toString on a missing
        // error.
        return error == null ? null : error.toString();
    }

    private String dialogMessage() {
        // The dialog may appear only after asynchronous work, so the lookup by tag waits before
        // the cast.
        Wait.until(() -> screen.getSupportFragmentManager().findFragmentByTag("consumer:GDataSupportDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("consumer:GDataSupportDialogFragment");
        assertNotNull(dialog.getDialog());
        return ((TextView) dialog.getDialog().findViewById(R.id.tv_gdata_support_message)).getText().toString();
    }

}
