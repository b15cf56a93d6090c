/*
 * Checked exception, since it extends Throwable, that carries a ResponseError and exposes its
 * message and numeric code; a null error makes the constructor throw NullPointerException.
 */
package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

public class ResponseException extends Throwable {

    private final ResponseError responseError;

    public ResponseException(ResponseError responseError) {
        super(responseError.getMessage());
        this.responseError = responseError;
    }

    @Override
    public String getMessage() {
        return responseError.getMessage();
    }

    public final int getResponseCode() {
        return responseError.getCode();
    }
}
