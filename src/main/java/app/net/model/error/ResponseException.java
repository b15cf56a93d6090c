package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

/**
 * This extends Throwable directly, so catch (Exception) blocks do not catch it.
 */
public class ResponseException extends Throwable {

    private final ResponseError responseError;

    public ResponseException(ResponseError responseError) {
        super(responseError.b());
        this.responseError = responseError;
    }

    @Override
    public String getMessage() {
        return responseError.b();
    }

    public final int getResponseCode() {
        return responseError.a();
    }
}
