/*
 * Result codes that the license service reports, each constant exposing its numeric code through
 * getErrorCode. SUCCESS is 0, the value ErrorMapper compares against, and ERROR_UNKNOWN is
 * negative, outside the 57xx range the others use.
 */
package app.licensing.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LicenseResultCode {
    SUCCESS(0),
    ERROR_INVALID_PARAM(5701),
    ERROR_INVALID_LOGIN(5703),
    ERROR_INVALID_KEY(5704),
    ERROR_PRODUCT_ALREADY_REGISTERED(5709),
    ERROR_DATABASE_OPERATION(5711),
    ERROR_LOGIN_EXPIRED(5712),
    SUCCESS_NO_External_UPDATE_AVAILABLE(5713),
    ERROR_AUTH_FAILED(5722),
    ERROR_ACCOUNT_IS_ON_HOLD(5730),
    VPN_ACCOUNT_CREATED(5731),
    ERROR_VPN_ACCOUNT_CREATION_FAILED(5732),
    ERROR_ADDON_NOT_AVAILABLE(5733),
    ERROR_UNKNOWN(-1337);

    private final int errorCode;

    LicenseResultCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    /**
     * The companion declares no members; the marker constructor only delegates to the private one.
     */
    public static final LicenseResultCode.Companion Companion = new LicenseResultCode.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
