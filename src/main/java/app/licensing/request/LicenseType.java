/*
 * License kinds, each with a numeric code from getValue; UNKNOWN is 0 and the rest run from 1 to
 * 3.
 */
package app.licensing.request;

public enum LicenseType {
    UNKNOWN(0),

//    VPN License
    VPN(1),

//    VPN Essentials License
    VPN_ESSENTIALS(2),

    MOBILE_SECURITY(3);

    private final int value;

    LicenseType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
