/*
 * Exception that wraps a ResponseError and returns its message; it keeps its own field because the
 * parent's copy is private.
 */
package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

public class ApiResponseException extends ResponseException {

    private final ResponseError responseError;

    public ApiResponseException(ResponseError responseError) {
        super(responseError);
        this.responseError = responseError;
    }

    @Override
    public String getMessage() {
        return responseError.getMessage();
    }
}
