/*
 * Holds the outcome of checking the purchase form as an immutable value: the state of each email
 * field, whether the two addresses match, and whether the gts box is ticked. Equality, hashing and
 * the text form all cover the same four fields, so two results built from the same checks compare
 * equal.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase.intent;

/**
 * The result of validating the purchase form
 */
public final class FormValidationResult {

    private final EmailState emailState;
    private final EmailState confirmEmailState;
    private final boolean emailsEqual;
    private final boolean gtsConfirmed;

    public FormValidationResult(EmailState emailState, EmailState confirmEmailState, boolean emailsEqual, boolean gtsConfirmed) {
        this.emailState = emailState;
        this.confirmEmailState = confirmEmailState;
        this.emailsEqual = emailsEqual;
        this.gtsConfirmed = gtsConfirmed;
    }

    public EmailState getConfirmEmailState() {
        return confirmEmailState;
    }

    public EmailState getEmailState() {
        return emailState;
    }

    public boolean isEmailsEqual() {
        return emailsEqual;
    }

    public boolean isGtsConfirmed() {
        return gtsConfirmed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormValidationResult)) {
            return false;
        }
        FormValidationResult other = (FormValidationResult) o;
        // EmailState is an enum, so comparing references is enough here and also works when both
        // sides are null.
        if (emailState != other.emailState) {
            return false;
        }
        if (confirmEmailState != other.confirmEmailState) {
            return false;
        }
        if (emailsEqual != other.emailsEqual) {
            return false;
        }
        return gtsConfirmed == other.gtsConfirmed;
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the multiplier 31, counting a boolean as 1 for true and 0
        // for false; for example, with emailsEqual true and gtsConfirmed false, the last two steps
        // add 1 and then 0.
        int result = emailState.hashCode() * 31 + confirmEmailState.hashCode();
        result = result * 31 + (emailsEqual ? 1 : 0);
        result = result * 31 + (gtsConfirmed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FormValidationResult(emailState=" + emailState + ", confirmEmailState=" + confirmEmailState
                + ", emailsEqual=" + emailsEqual + ", gtsConfirmed=" + gtsConfirmed + ")";
    }
}
