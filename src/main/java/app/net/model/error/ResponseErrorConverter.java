/*
 * Error converter pairing ResponseErrorMapper parsing with ApiResponseException creation;
 * createError declares ApiResponseException as its return type, so direct callers get that type
 * without a cast.
 */
package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import core.http.ErrorConverter;

import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class ResponseErrorConverter extends ErrorConverter<ResponseError> {

    @Inject
    public ResponseErrorConverter() { }

    @Override
    public Func1<InputStream, Observable<ResponseError>> getParser() {
        return ResponseErrorMapper.INSTANCE;
    }

    @Override
    public ApiResponseException createError(ResponseError responseError) {
        return new ApiResponseException(responseError);
    }

}
