/*
 * Abstract base for API failures, carrying a required message; both constructors reject a null
 * message with Kotlin's null-parameter check once the superclass has stored it.
 */
package app.licensing.error;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiException extends Throwable {

    public ApiException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
