package com.velvivia.consumervpn.presentation.features.registration.purchase.intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The intent fired when purchase form has changed
 */
public final class FormChangedIntent {

    /**
     * Immutable snapshot of the form. equals and hashCode cover all four fields.
     */
    private final String emailAdress;
    private final String confirmEmailAdress;
    private final boolean confirmedGts;
    private final boolean confirmGtsChanged;

    /**
     * FormChangedIntent constructor with a default value for confirmGtsChanged
     *
     * @param emailAdress the email field text
     * @param confirmEmailAdress confirm email field text
     * @param confirmedGts gts check box value
     * @param confirmGtsChanged used unless bit 8 of the mask is set, then false
     * @param mask bits of the arguments that take their default value
     * @param marker unused marker
     */
    public FormChangedIntent(String emailAdress, String confirmEmailAdress, boolean confirmedGts,
            boolean confirmGtsChanged, int mask, DefaultConstructorMarker marker) {
        // Only mask value 8 is tested here. With mask 8 (or 9, 12, ...), confirmGtsChanged becomes
        // false whatever was passed. With mask 0, the passed value is kept. The marker is never
        // read.
        this(emailAdress, confirmEmailAdress, confirmedGts, (mask & 8) != 0 ? false : confirmGtsChanged);
    }

    /**
     * FormChangedIntent constructor with confirmGtsChanged param
     *
     * @param emailAdress the email field text
     * @param confirmEmailAdress confirm email field text
     * @param confirmedGts gts check box value
     * @param confirmGtsChanged true if the gts check box has changed. False if not.
     */
    public FormChangedIntent(String emailAdress, String confirmEmailAdress, boolean confirmedGts, boolean confirmGtsChanged) {
        this.emailAdress = emailAdress;
        this.confirmEmailAdress = confirmEmailAdress;
        this.confirmedGts = confirmedGts;
        this.confirmGtsChanged = confirmGtsChanged;
    }

    public String getConfirmEmailAddress() {
        return confirmEmailAdress;
    }

    public boolean isConfirmedGts() {
        return confirmedGts;
    }

    public String getEmailAddress() {
        return emailAdress;
    }

    public boolean isConfirmGtsChanged() {
        return confirmGtsChanged;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormChangedIntent)) {
            return false;
        }
        FormChangedIntent other = (FormChangedIntent) o;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null addresses.
        if (!Intrinsics.areEqual(emailAdress, other.emailAdress)) {
            return false;
        }
        if (!Intrinsics.areEqual(confirmEmailAdress, other.confirmEmailAdress)) {
            return false;
        }
        if (confirmedGts != other.confirmedGts) {
            return false;
        }
        return confirmGtsChanged == other.confirmGtsChanged;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences both addresses, so a null address throws
        // NullPointerException here. Each boolean adds 1 or 0 after a multiply by 31.
        int result = emailAdress.hashCode() * 31 + confirmEmailAdress.hashCode();
        result = result * 31 + (confirmedGts ? 1 : 0);
        result = result * 31 + (confirmGtsChanged ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FormChangedIntent(emailAdress=" + emailAdress + ", confirmEmailAdress=" + confirmEmailAdress
                + ", confirmedGts=" + confirmedGts + ", confirmGtsChanged=" + confirmGtsChanged + ")";
    }
}
