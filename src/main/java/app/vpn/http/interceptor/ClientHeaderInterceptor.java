/*
 * Rebuilds each outgoing request with two identifying headers, whose values are fixed at
 * construction, and passes the copy down the chain.
 */
package app.vpn.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ClientHeaderInterceptor implements Interceptor {
    private final String client;
    private final String clientVersion;

    public ClientHeaderInterceptor(String client, String clientVersion) {
        this.client = client;
        this.clientVersion = clientVersion;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a request that already carries these headers
        // ends up with two values for each.
        builder.addHeader("X-Client", client);
        builder.addHeader("X-Client-Version", clientVersion);

        return chain.proceed(builder.build());
    }
}
