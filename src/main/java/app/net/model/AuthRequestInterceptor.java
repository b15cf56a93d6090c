/*
 * Adds a bearer token from AuthInfo to outgoing requests when one is set.
 */
package app.net.model;

import core.http.RequestExecutorFunction;
import core.http.RequestInterceptor;

import javax.inject.Inject;

import okhttp3.Request;

public class AuthRequestInterceptor extends RequestInterceptor {

    private final AuthInfo authInfo;

    @Inject
    public AuthRequestInterceptor(RequestExecutorFunction requestExecutorFunction, AuthInfo authInfo) {
        super(requestExecutorFunction);
        this.authInfo = authInfo;
    }

    @Override
    public Request intercept(Request request) {
        // A null token leaves the request untouched.
        if (authInfo.getAccessToken() == null) {
            return request;
        }

        Request.Builder newBuilder = request.newBuilder();
        // addHeader appends, so any existing Authorization header is kept as well; token abc gives
        // the value Bearer abc.
        newBuilder.addHeader("Authorization", "Bearer " + authInfo.getAccessToken()) ;

        return newBuilder.build();
    }
}
