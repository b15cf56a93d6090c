package app.vpn.http.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Runs calls whose URL matches the configured servers endpoint with an extended timeout.
 */
public final class ServersEndpointInterceptor implements Interceptor {
    private final String serversEndpoint;

    public ServersEndpointInterceptor(String serversEndpoint) {
        this.serversEndpoint = serversEndpoint;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        // Requests whose URL matches the servers endpoint run with a 40 second timeout.
        if (n.f0.l_2.l(String.valueOf(chain.request().url()), serversEndpoint, false, 2, null)) {
            // Only this call gets the 40 second setting; the chain's other requests keep their own
            // timeouts.
            Interceptor.Chain serversChain = chain.a(40, TimeUnit.SECONDS);
            response = serversChain.proceed(chain.request());
        } else {
            response = chain.proceed(chain.request());
        }
        return response;
    }
}
