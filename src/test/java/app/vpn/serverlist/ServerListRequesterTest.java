/*
 * Fetches the server and protocol lists from a local VPN API server through ServerListRequester
 * and ProtocolListRequester, each sending authenticated requests built from the app's module. The
 * server is started with one token, and a session holding another token yields the error coded in
 * the response body. The two static helpers build the module and the authenticated request
 * wrapper, and UpdaterTest reuses both of them.
 */
package app.vpn.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AuthRequest;
import app.di.module.AppModule;
import app.net.model.AuthRequestInterceptor;
import app.net.model.error.CodedResponseConverter;
import app.net.model.error.DefaultResponseConverter;
import app.vpn.model.ProtocolInfo;
import app.vpn.model.Server;
import app.vpn.sdk.client.config.AppConfig;
import core.http.RequestExecutorFunction;
import stub.vpnapi.VpnApiServer;
import vpn.storage.AuthStore;

@RunWith(RobolectricTestRunner.class)
public class ServerListRequesterTest {

    @Test
    public void fetchesTheServerAndProtocolListsFromTheApi() throws Exception {
        try (VpnApiServer api = VpnApiServer.start(0, "token-1")) {
            AppModule module = module(api.getBaseUrl(), Collections.emptyList());
            AuthRequest<ResponseError> authRequest = authRequest(module, "token-1");
            List<String> names = new ArrayList<>();
            for (Server server : new ServerListRequester(module.provideConfigurationUseCase(), authRequest,
                    new CodedResponseConverter()).fetchServers().toList().toBlocking().single()) {
                // Each server is reduced to name@city:protocolCount, so a single string checks the
                // order, the cities and the protocol counts at once.
                names.add(server.getName() + "@" + server.getCity() + ":" + server.getProtocols().size());
            }
            List<ProtocolInfo> protocols = new ProtocolListRequester(module.provideConfigurationUseCase(), authRequest,
                    new DefaultResponseConverter()).fetchProtocols().toList().toBlocking().single();

            assertEquals("[se-sto-01@Stockholm:3, ca-tor-01@Toronto:2]", names.toString());
            assertEquals(3, protocols.size());
            assertEquals("ikev2", protocols.get(1).getProtocol());
            assertEquals(500, protocols.get(1).getPort());
        }
    }

    @Test
    public void aRefusedTokenArrivesAsTheCodedErrorOfTheBody() throws Exception {
        try (VpnApiServer api = VpnApiServer.start(0, "token-1")) {
            AppModule module = module(api.getBaseUrl(), Collections.emptyList());
            // materialize turns the error into a notification item, so first() returns it instead
            // of throwing, and getThrowable extracts the exception.
            Throwable error = new ServerListRequester(module.provideConfigurationUseCase(), authRequest(module, "other"),
                    new CodedResponseConverter()).fetchServers().materialize().toBlocking().first().getThrowable();

            // CodedResponseConverter maps the body's coded error to its own exception type and
            // keeps the body's message.
            assertTrue(error instanceof CodedResponseConverter.ErrorCode1001Exception);
            assertEquals("Not signed in", error.getMessage());
        }
    }

    /** The app's module for an API at baseUrl with these mirrors. */
    public static AppModule module(String baseUrl, List<String> mirrorUrls) {
        return new AppModule(RuntimeEnvironment.getApplication(), new AppConfig("test", baseUrl, "", mirrorUrls));
    }

    /** Authenticated requests through the module's HTTP client, for a session the test stores itself. */
    public static AuthRequest<ResponseError> authRequest(AppModule module, String token) {
        // Stores the token under the "auth" preferences file, which is read through this AuthStore
        // by the auth-info encryption built below.
        AuthStore session = new AuthStore(RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE));
        session.setAccessToken(token);
        RequestExecutorFunction executor = new RequestExecutorFunction(module.provideHttpClient(module.provideConfiguration()));
        // The interceptor gets both the executor and this session's auth-info encryption, so
        // requests run through it carry that session's token. The refused-token test depends on
        // this.
        return new AuthRequest<>(new AuthRequestInterceptor(executor, module.provideAuthInfoEncryption(session)));
    }
}
