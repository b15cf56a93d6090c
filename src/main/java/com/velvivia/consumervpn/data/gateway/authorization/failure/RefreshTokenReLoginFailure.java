package com.velvivia.consumervpn.data.gateway.authorization.failure;

import com.velvivia.consumervpn.domain.service.authorization.failure.AuthorizationFailure;

/**
 * Class to indicate when a relogin operation failed
 */
public final class RefreshTokenReLoginFailure extends AuthorizationFailure {

    /**
     * Always carries the same fixed message, so callers distinguish this failure by its type
     * alone.
     */
    public RefreshTokenReLoginFailure() {
        super("Unable to Re-login with server");
    }
}
