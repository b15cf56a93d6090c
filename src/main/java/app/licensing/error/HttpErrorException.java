package app.licensing.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Thrown when a request responds with an unsuccessful HTTP code.
 *
 * @param httpCode the HTTP code of the response.
 */
public final class HttpErrorException extends ApiException {

    public HttpErrorException(int httpCode) {
        // The code is appended as text, so 404 gives "...with http code 404".
        super(Intrinsics.stringPlus("Request responded unsuccessful with http code ", httpCode));
    }
}
