package com.velvivia.consumervpn.presentation.features.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velvivia.consumervpn.data.gateway.authentication.failure.VelviviaAccountExpiredFailure;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.ServerStore;
import de.gdata.vpn.R;
import io.reactivex.Completable;
import io.reactivex.Single;
import updatemanager.standin.UpdateManagerServer;

/** The graph's G DATA account service links the account through the update manager stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountLinkTest {
    private final UpdateManagerServer server;

    public LoginAccountLinkTest() throws Exception {
        server = new UpdateManagerServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("update.manager.url");
        server.close();
    }

    @Test
    public void aRefusedAccountLinkLeadsToTheSignUpScreen() throws Exception {
        System.setProperty("update.manager.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(app) {
                    @Override
                    public ServerStore provideServerStore() {
                        return new ServerStore() {
                            public Completable saveServer(GDataCredentials credentials) {
                                return Completable.error(new VelviviaAccountExpiredFailure());
                            }
                            public Completable clearServer() {
                                return Completable.complete();
                            }
                            public Single<GDataCredentials> observeServer() {
                                return Single.never();
                            }
                            public Single<Boolean> observeServerAvailable() {
                                return Single.just(false);
                            }
                        };
                    }
                }).build());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("user@mail.example");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("secret");
        login.findViewById(R.id.buttonLogin).performClick();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(LoginActivity.PURCHASE_ACTIVITY, next.getComponent().getClassName());
        assertEquals("user@mail.example", server.lastRequest("api/update/info").get("Username").getAsString());
    }
}
