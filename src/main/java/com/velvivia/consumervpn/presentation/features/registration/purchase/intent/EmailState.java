package com.velvivia.consumervpn.presentation.features.registration.purchase.intent;

/**
 * The states the email and confirm email fields can have
 */
public enum EmailState {
    /**
     * EMPTY is a state of its own, separate from NOT_VALID.
     */
    EMPTY,
    NOT_VALID,
    VALID
}
