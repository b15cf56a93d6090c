package com.velvivia.consumervpn.presentation.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.server.ServerStore;
import io.reactivex.Completable;
import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void keptAccountGoesHomeAndEndsTheSplash() throws Exception {
        SplashActivity splash = startSplash(true);
        assertEquals("com.velvivia.consumervpn.presentation.features.home.HomeActivity", nextScreen(splash));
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
        SplashPresenter presenter = controller.get().getPresenter();
        controller.recreate();
        assertSame(presenter, controller.get().getPresenter());
    }

    /** Starts the launcher through the app's graph, with a store that keeps an account or not. */
    private static SplashActivity startSplash(boolean accountKept) {
        installStore(accountKept);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void installStore(boolean accountKept) {
        Application app = RuntimeEnvironment.getApplication();
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(app) {
                    @Override
                    public ServerStore provideServerStore() {
                        return new KeptStore(accountKept);
                    }
                }).build());
    }

    private static String nextScreen(SplashActivity splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    /** Test double of the store the VPN API brings: answers whether an account is kept. */
    private static final class KeptStore implements ServerStore {
        private final boolean kept;

        KeptStore(boolean kept) {
            this.kept = kept;
        }

        @Override
        public Completable saveServer(GDataCredentials gDataCredentials) {
            return Completable.complete();
        }

        @Override
        public Completable clearServer() {
            return Completable.complete();
        }

        @Override
        public Single<GDataCredentials> observeServer() {
            return Single.error(new IllegalStateException());
        }

        @Override
        public Single<Boolean> observeServerAvailable() {
            return Single.just(kept);
        }
    }
}
