/*
 * Error converter that parses response bodies into a ResponseError through CodedResponseMapper and
 * turns each error into an exception chosen by its numeric code. Codes 1001 and 1105 get dedicated
 * subclasses; every other code falls back to CodedResponseException, which is also the parent of
 * both, so catching it covers all three cases.
 */
package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

import core.http.ErrorConverter;

import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class CodedResponseConverter extends ErrorConverter<ResponseError> {

    @Inject
    public CodedResponseConverter() { }

    @Override
    public Func1<InputStream, Observable<ResponseError>> getParser() {
        return CodedResponseMapper.INSTANCE;
    }

    @Override
    public ResponseException createError(ResponseError responseError) {
        // For example, code 1105 yields ErrorCode1105Exception, while code 500 falls through to
        // the default branch.
        switch (responseError.getCode()) {
            case 1001:
                return new ErrorCode1001Exception(responseError);
            case 1105:
                return new ErrorCode1105Exception(responseError);
            default:
                return new CodedResponseException(responseError);
        }
    }

    public static class CodedResponseException extends ResponseException {

        public CodedResponseException(ResponseError responseError) {
            super(responseError);
        }
    }

    public static final class ErrorCode1001Exception extends CodedResponseException {
        public ErrorCode1001Exception(ResponseError responseError) {
            super(responseError);
        }
    }

    public static final class ErrorCode1105Exception extends CodedResponseException {
        public ErrorCode1105Exception(ResponseError responseError) {
            super(responseError);
        }
    }
}
