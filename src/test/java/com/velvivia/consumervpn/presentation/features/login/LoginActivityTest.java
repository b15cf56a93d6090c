/*
 * Tests the login screen's form checks and its reaction to a refused sign-in, on the app's graph
 * with two providers replaced. The replacement ServerStore fails every saveServer with an
 * account-expired failure. The replacement account service fails every linkAccount with the
 * add-on-not-available code. Each test builds this component through startLogin before starting
 * LoginActivity, so the activity is injected with the replacements, and the second test idles the
 * main looper until the support dialog appears.
 */
package com.velvivia.consumervpn.presentation.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.UpdateManagerServerStatus;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.NoVPNAvailableGDataAccountFailure;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gdata.service.GDataAccountService;
import app.server.ServerStore;
import de.gdata.vpn.R;
import io.reactivex.Completable;
import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void tooShortPasswordAndEmptyEmailShowTheirErrors() {
        LoginActivity login = startLogin();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("user@mail.example");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("ab");
        // With a valid email present, only the password error is expected, because "ab" is too
        // short.
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals(login.getString(R.string.login_error_password),
                ((EditText) login.findViewById(R.id.editTextPassword)).getError().toString());
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("secret");
        // Now the password passes, and the emptied username field must carry the email error.
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals(login.getString(R.string.login_error_email),
                ((EditText) login.findViewById(R.id.editTextUsername)).getError().toString());
    }

    @Test
    public void refusedSignInWithoutVpnAddonShowsTheSupportDialog() throws Exception {
        LoginActivity login = startLogin();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("user@mail.example");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("secret");
        login.findViewById(R.id.buttonLogin).performClick();
        DialogFragment dialog = null;
        // The refusal arrives asynchronously, so the fragment is looked up by its tag after each
        // round of main-looper work, for up to 200 rounds of 10 ms.
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("consumer:GDataSupportDialogFragment");
        }
        assertNotNull(dialog);
        // The expected text formats the add-on string with 5733, so the dialog must show the
        // failure's error code as that number.
        assertEquals(login.getString(R.string.gdata_support_dialog_addon_not_available, 5733),
                ((TextView) dialog.getDialog().findViewById(R.id.tv_gdata_support_message)).getText().toString());
    }

    /** The VPN sign-in refuses the account, and linking it finds no VPN in the G DATA account. */
    private static LoginActivity startLogin() {
        // Replaces the application component before the activity starts; every call builds a new
        // graph, so the two tests don't share one.
        Application app = RuntimeEnvironment.getApplication();
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(app) {
                    @Override
                    public ServerStore provideServerStore() {
                        // This store's saveServer always errors, so any flow that saves the
                        // credentials fails.
                        return new RefusingStore();
                    }

                    @Override
                    public GDataAccountService provideGDataAccountService(app.connection.NetworkApi networkApi,
                            app.storage.AccountStore accountStore) {
                        return new GDataAccountService() {
                            @Override
                            public Completable linkAccount(GDataCredentials credentials) {
                                // The failure is built from the add-on status's error code, the
                                // value the dialog later shows.
                                return Completable.error(new NoVPNAvailableGDataAccountFailure(
                                        UpdateManagerServerStatus.ERROR_ADDON_NOT_AVAILABLE.getErrorCode()));
                            }

                            @Override
                            public Single<com.velvivia.consumervpn.data.network.model.GDataPurchaseStateResponse> fetchGDataAccount(String token) {
                                // The other calls never emit, or, for observeUserToken, complete
                                // empty, so flows waiting on them simply don't go on instead of
                                // failing.
                                return Single.never();
                            }

                            @Override
                            public io.reactivex.Observable<com.velvivia.consumervpn.data.network.model.RegisterAccountResponse> verifyPurchase(String purchaseToken, String email) {
                                return io.reactivex.Observable.never();
                            }

                            @Override
                            public io.reactivex.Maybe<String> observeUserToken() {
                                return io.reactivex.Maybe.empty();
                            }
                        };
                    }
                }).build());
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Refuses every save, never emits a stored server and reports none available, while clearing
     * succeeds.
     */
    private static final class RefusingStore implements ServerStore {
        @Override
        public Completable saveServer(GDataCredentials gDataCredentials) {
            return Completable.error(new com.velvivia.consumervpn.data.gateway.authentication.failure.VelviviaAccountExpiredFailure());
        }

        @Override
        public Completable clearServer() {
            return Completable.complete();
        }

        @Override
        public Single<GDataCredentials> observeServer() {
            return Single.never();
        }

        @Override
        public Single<Boolean> observeServerAvailable() {
            // Single.just answers at once, with no server available.
            return Single.just(false);
        }
    }
}
