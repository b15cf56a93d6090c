/*
 * A non-final authorization failure whose message goes unchanged to DomainFailure.
 */
package com.velvivia.consumervpn.domain.service.authorization.failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

public class AuthorizationFailure extends DomainFailure {
    public AuthorizationFailure(String message) {
        super(message);
    }
}
