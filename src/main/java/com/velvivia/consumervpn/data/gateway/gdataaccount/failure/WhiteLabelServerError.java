/*
 * Holds one named server error paired with its integer code, read through getErrorCode. The enum
 * offers no lookup from code to constant.
 */
package com.velvivia.consumervpn.data.gateway.gdataaccount.failure;

public enum WhiteLabelServerError {
    TOO_MANY_ATTEMPTS_FAILED(403);

    private final int errorCode;

    private WhiteLabelServerError(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
