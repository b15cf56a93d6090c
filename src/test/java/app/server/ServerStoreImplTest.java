/*
 * Checks the server store's sign-in and sign-out against a local API server. A refused sign-in
 * must surface as VelviviaAccountExpiredFailure and leave no account stored. An API with nothing
 * listening must surface as UnknownErrorException. Clearing a session written straight into the
 * auth store must make the account unavailable. The helper builds the store and its authenticated
 * request path on the same AuthStore, so what sign-in writes and what the store reads are the same
 * preferences.
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import com.velvivia.consumervpn.data.failure.UnknownErrorException;
import com.velvivia.consumervpn.data.gateway.authentication.failure.VelviviaAccountExpiredFailure;
import com.velvivia.consumervpn.domain.model.GDataCredentials;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AuthRequest;
import app.di.module.AppModule;
import app.net.model.AuthRequestInterceptor;
import app.net.model.error.CodedResponseConverter;
import app.vpn.serverlist.ServerListRequesterTest;
import core.http.RequestExecutorFunction;
import io.reactivex.observers.TestObserver;
import stub.vpnapi.VpnApiServer;
import vpn.storage.AuthStore;

@RunWith(RobolectricTestRunner.class)
public class ServerStoreImplTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * One AuthStore over the "auth" preferences is used both by the tests directly and inside
     * every store the helper builds.
     */
    private final AuthStore authStore = new AuthStore(application.getSharedPreferences("auth", Context.MODE_PRIVATE));

    @Test
    public void aRefusedSignInArrivesAsVelviviaAccountExpiredFailureAndKeepsNoAccount() throws Exception {
        try (VpnApiServer api = VpnApiServer.start(0, "token-1")) {
            ServerStore serverStore = serverStore(api.getBaseUrl());

            // test() subscribes at once; the call goes out asynchronously, so the assertions must
            // wait.
            TestObserver<Void> signIn = serverStore.saveServer(new GDataCredentials("user@example.com", "secret")).test();

            // Waits at most 10 seconds for the sign-in to end, so a hung request fails the test
            // instead of blocking it.
            signIn.await(10, TimeUnit.SECONDS);
            signIn.assertError(VelviviaAccountExpiredFailure.class);
            // After the refusal, the store reports no server account available.
            assertFalse(serverStore.observeServerAvailable().blockingGet());
        }
    }

    @Test
    public void anUnreachableApiArrivesAsUnknownErrorException() throws Exception {
        // The server is started and closed at once, so its base URL points at a port with nothing
        // listening.
        VpnApiServer api = VpnApiServer.start(0, "token-1");
        api.close();

        TestObserver<Void> signIn = serverStore(api.getBaseUrl()).saveServer(new GDataCredentials("user@example.com", "secret")).test();

        signIn.await(10, TimeUnit.SECONDS);
        // A connection failure is mapped to UnknownErrorException rather than to an account
        // failure.
        signIn.assertError(UnknownErrorException.class);
    }

    @Test
    public void clearServerForgetsTheAccountItReported() {
        // A signed-in session, stored the way a sign-in keeps it.
        authStore.setAccessToken("token-1");
        // Username and password sit next to the token, as a sign-in would leave them.
        authStore.setUsername("user@example.com");
        authStore.setPassword("secret");
        ServerStore serverStore = serverStore("http://127.0.0.1:9/api/");

        // Confirms the session is visible before clearing, so the final check shows a real change.
        assertEquals("user@example.com", serverStore.observeServer().blockingGet().getUsername());
        serverStore.clearServer().blockingAwait();

        // After clearServer completes, no account is reported.
        assertFalse(serverStore.observeServerAvailable().blockingGet());
    }

    private ServerStore serverStore(String baseUrl) {
        AppModule module = ServerListRequesterTest.module(baseUrl, Collections.emptyList());
        // The executor uses the module's HTTP client, and the interceptor encrypts auth data
        // through the same authStore that the store reads.
        RequestExecutorFunction executor = new RequestExecutorFunction(module.provideHttpClient(module.provideConfiguration()));
        return new ServerStoreImpl(module.provideConfigurationUseCase(),
                new AuthRequest<>(new AuthRequestInterceptor(executor, module.provideAuthInfoEncryption(authStore))),
                new CodedResponseConverter(), authStore);
    }
}
