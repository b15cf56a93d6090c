/*
 * Builds a GET request for the servers endpoint by formatting it into the login URL template and
 * adding a simple_type flag.
 */
package app.vpn.serverlist;

import app.net.model.ApiEndpoints;

import okhttp3.Request;

import rx.functions.Func1;

final class ServerRequestBuilder implements Func1<ApiEndpoints, Request> {
    public static final ServerRequestBuilder INSTANCE = new ServerRequestBuilder();

    ServerRequestBuilder() {
    }

    @Override
    public final Request call(ApiEndpoints apiEndpoints) {

        String serversEndpoint = apiEndpoints.getServersEndpoint();
        String loginUrl = apiEndpoints.getLoginUrl();
        String url = String.format(loginUrl, serversEndpoint);

        Request.Builder builder = new Request.Builder();
        // For template "base/%s" and endpoint "servers" the URL becomes
        // "base/servers?simple_type=true".
        builder.url(url + "?simple_type=true");
        return builder.build();
    }
}
