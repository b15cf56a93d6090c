/*
 * Logs each request at debug level: its URL, TLS flag, headers and, for POST only, its body. It
 * then forwards the request unchanged and logs the response code, headers and body object before
 * returning the response.
 */
package app.vpn.http.interceptor;

import java.io.IOException;

import j.d.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public final class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Stays empty unless a POST has a body, so every other request logs an empty Body line.
        Buffer buffer = new Buffer();
        if (Intrinsics.areEqual(request.method(), "POST")) {
            RequestBody body = request.body();

            if (body != null) {
                body.writeTo(buffer);
            }
        }
        Logger.INSTANCE.debug("OkHttp Request \n%s \n%s \n%s \n%s",
                "Url: " + request.url(),
                "Using SSL: " + request.isHttps(),
                "Headers: " + request.headers(),
                "Body: " + buffer.readUtf8());


        // The original request, not a rebuilt one, is forwarded, so logging changes nothing that
        // is sent.
        Response response = chain.proceed(request);
        Logger.INSTANCE.debug("OkHttp Response \n%s \n%s \n%s",
                "Response code: " + response.code(),
                "Headers: " + response.headers(),
                "Body: " + response.body());

        return response;
    }
}
