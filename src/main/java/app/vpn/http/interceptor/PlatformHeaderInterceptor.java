/*
 * Rebuilds each outgoing request with platform name and version headers, both fixed at
 * construction, and passes the copy down the chain.
 */
package app.vpn.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class PlatformHeaderInterceptor implements Interceptor {
    private final String platform;
    private final String platformVersion;

    public PlatformHeaderInterceptor(String platform, String platformVersion) {
        this.platform = platform;
        this.platformVersion = platformVersion;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so an existing X-Platform header is kept alongside the new one.
        builder.addHeader("X-Platform", platform);
        builder.addHeader("X-Platform-Version", platformVersion);

        return chain.proceed(builder.build());
    }
}
