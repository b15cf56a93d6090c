package app.vpn.serverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import java.lang.reflect.Proxy;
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
        return new AuthRequest<>(new AuthRequestInterceptor(new RequestExecutorFunction(new OkHttpClient()), signedIn(token)));
    }

    /** A signed-in session: an AuthInfo whose access token is the given one. */
    public static AuthInfo signedIn(String token) {
        return (AuthInfo) Proxy.newProxyInstance(AuthInfo.class.getClassLoader(), new Class<?>[]{AuthInfo.class},
                (proxy, method, args) -> method.getName().equals("getAccessToken") ? token : null);
    }
}
