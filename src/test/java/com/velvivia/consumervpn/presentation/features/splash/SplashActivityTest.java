/*
 * Checks where the launcher sends the user: to home when an account is kept in preferences and to
 * login when none is. It also checks that the presenter survives an activity recreation.
 * installStore writes the account, or nothing, into the default shared preferences and then builds
 * the graph. Each test builds SplashActivity only after that, and nextScreen reads which activity
 * it started.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vpn.storage.AuthStore;


@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void keptAccountGoesHomeAndEndsTheSplash() throws Exception {
        SplashActivity splash = startSplash(true);
        assertEquals("com.velvivia.consumervpn.presentation.features.home.HomeActivity", nextScreen(splash));
        // Besides starting home, the splash finishes itself, so Back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAccountGoesToLogin() throws Exception {
        assertEquals("com.velvivia.consumervpn.presentation.features.login.LoginActivity", nextScreen(startSplash(false)));
    }

    @Test
    public void sessionGraphOutlivesRecreation() {
        installStore(false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The same presenter instance after recreate() means it is held outside the destroyed
        // activity.
        SplashPresenter presenter = controller.get().getPresenter();
        controller.recreate();
        assertSame(presenter, controller.get().getPresenter());
    }

    /** Starts the launcher through the app's graph, with an account kept or not. */
    private static SplashActivity startSplash(boolean accountKept) {
        installStore(accountKept);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Keeps a signed-in account, or none, in the app's own store, and builds the app's graph. */
    private static void installStore(boolean accountKept) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test empty preferences, so for false nothing is written and no
        // account exists.
        AuthStore authStore = new AuthStore(PreferenceManager.getDefaultSharedPreferences(app));
        if (accountKept) {
            authStore.setAccessToken("access");
            authStore.setUsername("user@mail.example");
            authStore.setPassword("secret");
        }
        // Built after the writes, and again in every test, since each test runs on a new
        // Application.
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(app)).build());
    }

    private static String nextScreen(SplashActivity splash) throws InterruptedException {
        Intent next = null;
        // Up to 200 rounds, each sleeping 10 ms and then idling the main looper, give the splash
        // at least 2 seconds to start its next activity; the loop stops at the first intent.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }
}
