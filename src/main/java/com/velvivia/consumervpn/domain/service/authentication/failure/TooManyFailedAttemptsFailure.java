/*
 * A failure carrying the fixed message that there were too many failed login attempts; its
 * constructor takes no arguments.
 */
package com.velvivia.consumervpn.domain.service.authentication.failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

public final class TooManyFailedAttemptsFailure extends DomainFailure {
    public TooManyFailedAttemptsFailure() {
        super("Too many failed login attempts");
    }
}
