package app.core;

import app.net.model.AuthRequestInterceptor;

import core.http.ErrorConverter;

import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.Response;

import rx.Observable;

/**
 * Sends requests with the access token and gives the body of a successful response as a stream;
 * the body of a failed one goes through the error converter and arrives as its error.
 */
public class AuthRequest<T> {
    private final AuthRequestInterceptor executor;

    @Inject
    public AuthRequest(AuthRequestInterceptor executor) {
        this.executor = executor;
    }

    public Observable<InputStream> performAuthRequest(Observable<okhttp3.Request> request, ErrorConverter<T> errorConverter) {
        return request.flatMap(executor).flatMap(response -> readBody(response, errorConverter));
    }

    private Observable<InputStream> readBody(Response response, ErrorConverter<T> errorConverter) {
        if (response.isSuccessful()) {
            return Observable.just(response.body().byteStream());
        }
        return errorConverter.getParser().call(response.body().byteStream())
                .flatMap(error -> Observable.<InputStream>error(errorConverter.createError(error)));
    }
}
