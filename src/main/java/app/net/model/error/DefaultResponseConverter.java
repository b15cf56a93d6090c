/*
 * Error converter that parses bodies into a ResponseError with DefaultResponseMapper and wraps
 * every error, whatever its code, in DefaultResponseException.
 */
package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import core.http.ErrorConverter;

import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class DefaultResponseConverter extends ErrorConverter<ResponseError> {

    @Inject
    public DefaultResponseConverter() { }

    @Override
    public Func1<InputStream, Observable<ResponseError>> getParser() {
        return DefaultResponseMapper.INSTANCE;
    }

    /**
     * There is no code switch here, unlike CodedResponseConverter; callers that need the code read
     * it through getResponseCode.
     */
    @Override
    public ResponseException createError(ResponseError responseError) {
        return new DefaultResponseException(responseError);
    }

    public static final class DefaultResponseException extends ResponseException {

        public DefaultResponseException(ResponseError responseError) {
            super(responseError);
        }
    }
}
