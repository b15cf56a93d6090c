package app.net.model.error;

import com.cyvano.vpn.http.api.model.auth.ResponseError;

/**
 * Used when the user must be logged in to complete the operation.
 */
public final class LoggedOutException extends ApiResponseException {

    private static final String LOG_OUT_MESSAGE = "User must be logged in to complete the operation";

    public LoggedOutException() {
        this(LOG_OUT_MESSAGE);
    }

    public LoggedOutException(String message) {
        // The error is built locally with a fixed code of 0 rather than parsed from a server
        // response.
        super(new ResponseError(0, message));
    }
}
