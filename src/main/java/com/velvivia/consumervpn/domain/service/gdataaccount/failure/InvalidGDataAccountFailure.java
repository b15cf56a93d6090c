/*
 * A failure for an invalid G DATA login; the error code is kept only inside the message text.
 */
package com.velvivia.consumervpn.domain.service.gdataaccount.failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

public final class InvalidGDataAccountFailure extends DomainFailure {
    public InvalidGDataAccountFailure(int errorCode) {
        super("G DATA account login is invalid: " + errorCode);
    }
}
