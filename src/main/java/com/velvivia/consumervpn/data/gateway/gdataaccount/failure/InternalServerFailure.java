/*
 * A data-layer failure that keeps an integer error code and builds its message from a fixed
 * prefix, that code and optional text.
 */
package com.velvivia.consumervpn.data.gateway.gdataaccount.failure;

import com.velvivia.consumervpn.data.failure.DataFailure;

public final class InternalServerFailure extends DataFailure {
    private final int errorCode;

    public InternalServerFailure(int errorCode, String message) {
        // A null message leaves a trailing space: code 5711 with a null message gives
        // "UpdateManager returned: 5711 ".
        super("UpdateManager returned: " + errorCode + ' ' + (message != null ? message : ""));
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
