/*
 * Shared function that parses an input stream into an Observable of ResponseError; every call
 * creates its own JsonParser for ResponseError.
 */
package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import core.http.JsonParser;

import java.io.InputStream;

import rx.Observable;
import rx.functions.Func1;

final class ResponseErrorMapper<T, R> implements Func1<InputStream, Observable<ResponseError>> {

    public static final ResponseErrorMapper INSTANCE = new ResponseErrorMapper();

    @Override
    public final Observable<ResponseError> call(InputStream inputStream) {
        JsonParser delegate = new JsonParser(ResponseError.class);
        return delegate.call(inputStream);
    }
}
