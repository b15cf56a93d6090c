/*
 * A data-layer failure that passes the caller's message through unchanged and keeps an optional
 * error code, which may be null.
 */
package com.velvivia.consumervpn.data.gateway.gdataaccount.failure;

import com.velvivia.consumervpn.data.failure.DataFailure;

public final class AccountAlreadyRegistered extends DataFailure {
    private final Integer errorCode;

    public AccountAlreadyRegistered(Integer errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }
}
