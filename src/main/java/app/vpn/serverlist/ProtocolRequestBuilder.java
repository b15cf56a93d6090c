/*
 * Builds a GET request for the protocols endpoint by substituting it into the login URL, which
 * acts as a format template.
 */
package app.vpn.serverlist;

import app.net.model.ApiEndpoints;

import okhttp3.Request;

import rx.functions.Func1;

final class ProtocolRequestBuilder implements Func1<ApiEndpoints, Request> {
    public static final ProtocolRequestBuilder INSTANCE = new ProtocolRequestBuilder();

    ProtocolRequestBuilder() {
    }

    @Override
    public final Request call(ApiEndpoints apiEndpoints) {

        String protocols = apiEndpoints.getProtocolsEndpoint();
        String loginUrl = apiEndpoints.getLoginUrl();
        // For a template "base/%s" and endpoint "protocols" this yields "base/protocols"; a
        // template without a placeholder comes back unchanged.
        String url = String.format(loginUrl, protocols);

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        return builder.build();
    }
}
