/*
 * Failure raised when the white label VPN account has expired, carrying a fixed message for the
 * caller.
 */
package com.velvivia.consumervpn.data.gateway.authentication.failure;

import com.velvivia.consumervpn.data.failure.DataFailure;

public final class VelviviaAccountExpiredFailure extends DataFailure {
    public VelviviaAccountExpiredFailure() {
        super("White label vpn account is expired");
    }
}
