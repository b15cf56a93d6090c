/*
 * Shared function turning an input stream into an Observable of ResponseError by delegating to a
 * JsonParser built anew on each call.
 */
package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import core.http.JsonParser;

import java.io.InputStream;

import rx.Observable;
import rx.functions.Func1;

final class DefaultResponseMapper<T, R> implements Func1<InputStream, Observable<ResponseError>> {

    public static final DefaultResponseMapper INSTANCE = new DefaultResponseMapper();

    @Override
    public final Observable<ResponseError> call(InputStream inputStream) {
        JsonParser delegate = new JsonParser(ResponseError.class);
        return delegate.call(inputStream);
    }
}
