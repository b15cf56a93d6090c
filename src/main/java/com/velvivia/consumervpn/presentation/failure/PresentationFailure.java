package com.velvivia.consumervpn.presentation.failure;

import com.velvivia.consumervpn.domain.failure.Failure;

/**
 * A failure the screens raise themselves.
 */
public class PresentationFailure extends Failure {

    public PresentationFailure(String message) {
        super(message);
    }
}
