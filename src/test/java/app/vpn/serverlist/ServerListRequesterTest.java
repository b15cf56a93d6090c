package app.vpn.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AuthRequest;
import app.core.UseCase;
import app.net.model.ApiEndpoints;
import app.net.model.AuthInfo;
import app.net.model.AuthRequestInterceptor;
import app.net.model.error.CodedResponseConverter;
import app.net.model.error.DefaultResponseConverter;
import app.vpn.model.ProtocolInfo;
import app.vpn.model.Server;
import app.vpn.sdk.client.config.AppConfig;
import core.http.RequestExecutorFunction;
import okhttp3.OkHttpClient;
import rx.Observable;
import stub.vpnapi.VpnApiServer;

@RunWith(RobolectricTestRunner.class)
public class ServerListRequesterTest {

    @Test
    public void fetchesTheServerAndProtocolListsFromTheApi() throws Exception {
        try (VpnApiServer api = VpnApiServer.start(0, "token-1")) {
            List<String> names = new ArrayList<>();
            for (Server server : serverListRequester(api, "token-1").fetchServers().toList().toBlocking().single()) {
                names.add(server.getName() + "@" + server.getCity() + ":" + server.getProtocols().size());
            }
            List<ProtocolInfo> protocols = new ProtocolListRequester(configuration(api), authRequest("token-1"),
                    new DefaultResponseConverter()).fetchProtocols().toList().toBlocking().single();

            assertEquals("[se-sto-01@Stockholm:2, ca-tor-01@Toronto:1]", names.toString());
            assertEquals(2, protocols.size());
            assertEquals("ikev2", protocols.get(1).getProtocol());
            assertEquals(500, protocols.get(1).getPort());
        }
    }

    @Test
    public void aRefusedTokenArrivesAsTheCodedErrorOfTheBody() throws Exception {
        try (VpnApiServer api = VpnApiServer.start(0, "token-1")) {
            Throwable error = serverListRequester(api, "other").fetchServers().materialize().toBlocking().first().getThrowable();

            assertTrue(error instanceof CodedResponseConverter.ErrorCode1001Exception);
            assertEquals("Not signed in", error.getMessage());
        }
    }

    private static ServerListRequester serverListRequester(VpnApiServer api, String token) {
        return new ServerListRequester(configuration(api), authRequest(token), new CodedResponseConverter());
    }

    private static UseCase<ApiEndpoints> configuration(VpnApiServer api) {
        return () -> Observable.just(new AppConfig("test", api.getBaseUrl(), "", Collections.emptyList()));
    }

    private static AuthRequest<ResponseError> authRequest(String token) {
        return new AuthRequest<>(new AuthRequestInterceptor(new RequestExecutorFunction(new OkHttpClient()), new SignedIn(token)));
    }

    /** A session holding only an access token. */
    public static final class SignedIn implements AuthInfo {
        private String token;

        public SignedIn(String token) {
            this.token = token;
        }

        @Override public void setAccessToken(String token) { this.token = token; }
        @Override public String getAccessToken() { return token; }
        @Override public void setExpiryTime(long expiryTime) { }
        @Override public void setRefreshTime(long refreshTime) { }
        @Override public void setRefreshToken(String refreshToken) { }
        @Override public void setIssuedAt(long time) { }
        @Override public void setUserName(String username) { }
        @Override public void setPassword(String password) { }
    }
}
