/*
 * Sets a User-Agent of the form Android/name/version on each outgoing request, built from two
 * values fixed at construction.
 */
package app.vpn.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    private final String appName;
    private final String appVersionName;

    public UserAgentInterceptor(String appName, String appVersionName) {
        this.appName = appName;
        this.appVersionName = appVersionName;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any existing User-Agent rather than appending; for example, "Vpn" and
        // "2.1" yield "Android/Vpn/2.1".
        builder.header("User-Agent", "Android/" + appName + '/' + appVersionName);

        return chain.proceed(builder.build());
    }
}
