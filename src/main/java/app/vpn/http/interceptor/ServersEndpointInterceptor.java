/*
 * Gives requests aimed at the servers endpoint a longer read timeout and lets every other request
 * through on the chain's own settings; the request itself is never modified.
 */
package app.vpn.http.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ServersEndpointInterceptor implements Interceptor {
    private final String serversEndpoint;

    public ServersEndpointInterceptor(String serversEndpoint) {
        this.serversEndpoint = serversEndpoint;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        // Requests whose URL matches the servers endpoint run with a 40 second timeout.
        if (StringsKt.contains(String.valueOf(chain.request().url()), serversEndpoint, false)) {
            Interceptor.Chain serversChain = chain.withReadTimeout(40, TimeUnit.SECONDS);
            response = serversChain.proceed(chain.request());
        } else {
            response = chain.proceed(chain.request());
        }
        return response;
    }
}
