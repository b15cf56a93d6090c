/*
 * Checks the HTTP client that the app module builds, using two local API servers: a first server
 * and a mirror. A 503 from the first server makes the request fail over to the mirror, which must
 * receive the same query and client headers. A 401 ends the search at once, so the mirror never
 * receives a request. The requester helper wires both servers into one ServerListRequester.
 */
package app.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.sun.net.httpserver.Headers;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.model.error.CodedResponseConverter;
import app.vpn.serverlist.ServerListRequester;
import app.vpn.serverlist.ServerListRequesterTest;
import stub.vpnapi.VpnApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {

    @Test
    public void theHttpClientSendsItsHeadersAndFailsOverToTheMirrorWithTheQuery() throws Exception {
        // Port 0 lets each server take a free port; both accept token-1, the token the requester
        // authenticates with.
        try (VpnApiServer first = VpnApiServer.start(0, "token-1"); VpnApiServer mirror = VpnApiServer.start(0, "token-1")) {
            // A 503 from the first server is a failure that allows trying the mirror.
            first.failWith(503);

            // Counts the servers emitted, which come from the mirror's reply.
            int servers = requester(first, mirror).fetchServers().count().toBlocking().single();

            assertEquals(2, servers);
            assertEquals("simple_type=true", mirror.getLastQuery());
            Headers headers = mirror.getLastHeaders();
            // The User-Agent joins the platform, client and version asserted below with slashes:
            // "Android", "test" and "1.2.".
            assertEquals("Android/test/1.2.", headers.getFirst("User-Agent"));
            assertEquals("test", headers.getFirst("X-Client"));
            assertEquals("1.2.", headers.getFirst("X-Client-Version"));
            assertEquals("Android", headers.getFirst("X-Platform"));
            // The platform version header is the SDK level of the Robolectric runtime.
            assertEquals(String.valueOf(Build.VERSION.SDK_INT), headers.getFirst("X-Platform-Version"));
        }
    }

    @Test
    public void aBreakingCodeEndsTheSearchBeforeTheMirrors() throws Exception {
        try (VpnApiServer first = VpnApiServer.start(0, "token-1"); VpnApiServer mirror = VpnApiServer.start(0, "token-1")) {
            // A 401 is treated as a breaking code, unlike the 503 above.
            first.failWith(401);

            // materialize turns the error into a notification, so first() returns it instead of
            // throwing.
            Throwable error = requester(first, mirror).fetchServers().materialize().toBlocking().first().getThrowable();

            assertTrue(error instanceof CodedResponseConverter.CodedResponseException);
            // Null headers show that the mirror received no request at all.
            assertNull(mirror.getLastHeaders());
        }
    }

    private static ServerListRequester requester(VpnApiServer first, VpnApiServer mirror) {
        // The first server's base URL is the primary endpoint, and the mirror's root URL is the
        // only fallback.
        AppModule module = ServerListRequesterTest.module(first.getBaseUrl(), Collections.singletonList(mirror.getRootUrl()));
        return new ServerListRequester(module.provideConfigurationUseCase(), ServerListRequesterTest.authRequest(module, "token-1"),
                new CodedResponseConverter());
    }
}
