/*
 * Shared function that parses an input stream into an Observable of ResponseError; each call
 * builds a fresh JsonParser, so no parser is reused between calls.
 */
package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import core.http.JsonParser;

import java.io.InputStream;

import rx.Observable;
import rx.functions.Func1;

final class CodedResponseMapper<T, R> implements Func1<InputStream, Observable<ResponseError>> {

    public static final CodedResponseMapper INSTANCE = new CodedResponseMapper();

    @Override
    public final Observable<ResponseError> call(InputStream inputStream) {
        JsonParser delegate = new JsonParser(ResponseError.class);
        return delegate.call(inputStream);
    }
}
