package app.licensing.error;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Thrown when an error that is unknown to the client occurs.
 *
 */
public final class InternalServerException extends ApiException {

    public InternalServerException(Integer code) {
        // A null code is appended as the text "null".
        super(Intrinsics.stringPlus("Api request failed due to an unknown internal server error ", code));
    }

    // Bit 0 of mask set means the code was left out and defaults to null
    public InternalServerException(Integer code, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : code);
    }

    /**
     * Same as passing a null code.
     */
    public InternalServerException() {
        this(null, 1, null);
    }
}
