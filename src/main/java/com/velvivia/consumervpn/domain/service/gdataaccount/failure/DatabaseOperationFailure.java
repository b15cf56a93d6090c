/*
 * A failure of a database operation that keeps the numeric error code beside the message, so
 * callers can branch on the code.
 */
package com.velvivia.consumervpn.domain.service.gdataaccount.failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

public final class DatabaseOperationFailure extends DomainFailure {
    private final int errorCode;

    public DatabaseOperationFailure(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
