package app.network.mirror;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;
import okhttp3.Request;

final class MirrorRequestMapper extends Lambda<Request> implements Function1<HttpUrl, Request> {

    final Request originalRequest;
    final String path;

    MirrorRequestMapper(Request originalRequest, String path) {
        super(1);

        this.originalRequest = originalRequest;
        this.path = path;
    }

    @Override
    public final Request invoke(HttpUrl it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");

        // Each copy starts from the original request's builder. Only the URL is changed here: the
        // mirror, the path and the original query.
        Request.Builder builder = this.originalRequest.newBuilder();
        String query = this.originalRequest.url().encodedQuery();
        builder.url(it.toString() + path + (query != null ? "?" + query : ""));
        return builder.build();
    }
}
