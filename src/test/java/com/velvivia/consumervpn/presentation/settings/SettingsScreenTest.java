/*
 * Exercises the settings fragment inside its host activity over a dependency graph whose
 * ServerStore is an in-memory AccountStore and whose ConnectionStateProvider can be made to fail
 * on disconnect. openSettings saves an account and calls open(). open() rebuilds the graph, starts
 * the activity, finds the fragment by tag and waits until the preferences are loaded. Tests click
 * preferences and menu items and then read the resulting intents, dialogs, clipboard and store.
 * Reopening and the failing-disconnect case both go through open() again.
 */
package com.velvivia.consumervpn.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationActivity;
import com.velvivia.consumervpn.presentation.logout.LogoutDialogFragment;
import com.velvivia.consumervpn.presentation.mygdata.MyGdataDialogFragment;
import com.velvivia.consumervpn.presentation.owner.presenter.PresenterOwnerActivity;

import de.gdata.vpn.Wait;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

import app.connection.ConnectionManager;
import app.settings.repository.SettingsRepository;
import app.storage.SettingsStore;
import app.server.ServerStore;
import app.vpn.state3.ConnectionStateProvider;
import de.gdata.vpn.R;
import io.reactivex.Completable;
import io.reactivex.Single;

/** The settings screen in its host activity, over the app's graph, stores and navigator. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /** The account the try keeps itself, in the graph's ServerStore. */
    private final AccountStore store = new AccountStore();
    /**
     * The provider proxy reads this on every call, not once when the graph is built.
     */
    private boolean failingDisconnect;
    private ActivityController<PresenterOwnerActivity> controller;
    private SettingsFragment settings;

    @Before
    public void openSettings() {
        // blockingAwait subscribes at once, so the account is stored before the activity starts;
        // an unsubscribed fromAction would change nothing.
        store.saveServer(new GDataCredentials("user@mail.example", "secret")).blockingAwait();
        open();
    }

    @Test
    public void settingsScreenShowsItsOptions() {
        assertEquals(settings.getString(R.string.settings_fragment_label_title),
                controller.get().getSupportActionBar().getTitle());
        // Each of these eight keys must resolve to a preference that is shown.
        for (int key : new int[] {R.string.preference_auto_connect_key, R.string.preference_vpn_protocol_key,
                R.string.preference_protocol_key, R.string.preference_port_key, R.string.preference_reconnect_key,
                R.string.preference_scramble_key, R.string.preference_support_key, R.string.preference_about_key}) {
            assertTrue(preference(key).isShown());
        }
        assertEquals("OpenVPN", ((ListPreference) preference(R.string.preference_vpn_protocol_key)).getEntry());
        assertEquals("1194", ((ListPreference) preference(R.string.preference_port_key)).getEntry());
    }

    @Test
    public void changedScrambleIsStillSetAfterReopening() {
        preference(R.string.preference_scramble_key).performClick();
        // The wait makes the checked state visible before the activity is torn down.
        Wait.until(() -> ((SwitchPreference) preference(R.string.preference_scramble_key)).isChecked());
        // Taking the activity through pause, stop and destroy, then opening again on a new graph,
        // means the checked state must come back from storage.
        controller.pause().stop().destroy();
        open();
        assertTrue(((SwitchPreference) preference(R.string.preference_scramble_key)).isChecked());
        // The reconnect switch staying off shows that the click changed only scramble.
        assertFalse(((SwitchPreference) preference(R.string.preference_reconnect_key)).isChecked());
    }

    @Test
    public void choosingIkev2DisablesProtocolPortReconnectAndScramble() {
        // callChangeListener hands the value to the preference's change listener without storing
        // it, so only the fragment's reaction to IKEV2 is exercised.
        preference(R.string.preference_vpn_protocol_key).callChangeListener("IKEV2");
        Wait.until(() -> !preference(R.string.preference_protocol_key).isEnabled());
        assertFalse(preference(R.string.preference_port_key).isEnabled());
        assertFalse(preference(R.string.preference_reconnect_key).isEnabled());
        assertFalse(preference(R.string.preference_scramble_key).isEnabled());
        assertTrue(preference(R.string.preference_vpn_protocol_key).isEnabled());
    }

    @Test
    public void informationMenuOpensTheInformationScreen() {
        shadowOf(controller.get()).clickMenuItem(R.id.item_information);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        // The captured intent is then built into a real activity to check that it renders.
        assertEquals(SettingsInformationActivity.class.getName(), started.getComponent().getClassName());
        SettingsInformationActivity information =
                Robolectric.buildActivity(SettingsInformationActivity.class, started).setup().get();
        assertTrue(information.findViewById(R.id.text_view_scramble_title).isShown());
    }

    @Test
    public void confirmedLogoutForgetsTheAccountAndShowsLogin() {
        confirmLogoutAndSeeLogin();
    }

    @Test
    public void logoutGoesOnWhenDisconnectFails() {
        // Set before reopening so the rebuilt graph's provider fails on disconnect; logout must
        // still clear the account and reach login.
        failingDisconnect = true;
        open();
        confirmLogoutAndSeeLogin();
    }

    private void confirmLogoutAndSeeLogin() {
        shadowOf(controller.get()).clickMenuItem(R.id.item_log_out);
        // Idling commits the dialog fragment's transaction before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(LogoutDialogFragment.getTAG());
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the logout work queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // credentials becomes null only when something subscribes to clearServer's Completable.
        assertNull(store.credentials);
        assertEquals("com.velvivia.consumervpn.presentation.features.login.LoginActivity",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void callSupportDialsWhereADialerExists() {
        Intent dial = new Intent(Intent.ACTION_DIAL);
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer.example";
        dialer.activityInfo.name = "Dialer";
        // Registering a resolver makes ACTION_DIAL resolvable; Robolectric resets the package
        // manager per test, so the next test has no dialer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        preference(R.string.preference_support_key).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals(Uri.parse("tel:" + settings.getString(R.string.support_phone_number)), started.getData());
    }

    @Test
    public void callSupportWithoutDialerCopiesTheNumber() {
        // Nothing resolves ACTION_DIAL here, so a dialog takes the place of dialling, and its
        // positive button copies the number.
        preference(R.string.preference_support_key).performClick();
        androidx.appcompat.app.AlertDialog dialog =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(settings.getString(R.string.support_phone_number),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aboutEntryShowsTheAccount() {
        preference(R.string.preference_about_key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager()
                .findFragmentByTag(MyGdataDialogFragment.class.getName()));
    }

    @Test
    public void licenceEntryOpensTheLicenceList() {
        // This key is a literal, not a string resource as in preference().
        settings.findPreference("preference_licenses").performClick();
        assertEquals("com.vallazo.licenses.presentation.feature.licenseList.LicenseListActivity",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backKeyLeavesTheSettings() {
        // An ACTION_UP back event on the fragment's root view is enough to finish the host
        // activity.
        settings.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
    }

    private void open() {
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(RuntimeEnvironment.getApplication()) {
                    @Override
                    public ServerStore provideServerStore() {
                        // Every ServerStore consumer gets the test's store, so its credentials
                        // field shows what the app saved or cleared.
                        return store;
                    }

                    @Override
                    public ConnectionStateProvider provideConnectionStateProvider(ConnectionManager connectionManager,
                            SettingsRepository settingsRepository, SettingsStore settingsStore, ServerStore serverStore) {
                        // The real provider is still built and answers every call except the
                        // failing disconnect.
                        ConnectionStateProvider idle = super.provideConnectionStateProvider(connectionManager,
                                settingsRepository, settingsStore, serverStore);
                        // Proxy requires ConnectionStateProvider to be an interface. While
                        // failingDisconnect is set, each call to disconnect returns an error
                        // Completable; every other call invokes the same method on the real
                        // provider with the same arguments.
                        return (ConnectionStateProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                                new Class<?>[] {ConnectionStateProvider.class},
                                (proxy, method, args) -> failingDisconnect && method.getName().equals("disconnect")
                                        ? Completable.error(new IllegalStateException("tunnel gone"))
                                        : method.invoke(idle, args));
                    }
                }).build());
        controller = Robolectric.buildActivity(PresenterOwnerActivity.class).setup();
        settings = (SettingsFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(SettingsFragment.Companion.getTAG());
        // The stored settings are read on the io thread and shown on the main thread.
        // Then the progress is hidden and the preferences show.
        Wait.until(() -> controller.get().findViewById(R.id.progressContainerHome).getVisibility() != 0
                && ((ListPreference) preference(R.string.preference_port_key)).getEntry() != null
                && preference(R.string.preference_port_key).isVisible());
    }

    private Preference preference(int key) {
        // Preferences are keyed by strings, so the resource id is resolved to its key first.
        return settings.findPreference(settings.getString(key));
    }


    /** Keeps the account in memory, as the graph's ServerStore does in its own file. */
    private static final class AccountStore implements ServerStore {
        /**
         * Package-private so the tests read it directly; null means no account.
         */
        GDataCredentials credentials;

        @Override
        public Completable saveServer(GDataCredentials gDataCredentials) {
            // fromAction is lazy, so the field changes only when the Completable is subscribed.
            return Completable.fromAction(() -> credentials = gDataCredentials);
        }

        @Override
        public Completable clearServer() {
            return Completable.fromAction(() -> credentials = null);
        }

        @Override
        public Single<GDataCredentials> observeServer() {
            // With no account stored, RxJava 2's fromCallable signals a NullPointerException error
            // instead of emitting null, while observeServerAvailable answers false.
            return Single.fromCallable(() -> credentials);
        }

        @Override
        public Single<Boolean> observeServerAvailable() {
            return Single.fromCallable(() -> credentials != null);
        }
    }
}
