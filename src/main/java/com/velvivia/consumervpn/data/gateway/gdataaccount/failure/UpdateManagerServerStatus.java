/*
 * Names a fixed set of integer status codes, each constant holding its own code. A companion
 * lookup turns a raw int back into its constant and falls back to a catch-all when no code
 * matches.
 */
package com.velvivia.consumervpn.data.gateway.gdataaccount.failure;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum UpdateManagerServerStatus {
    SUCCESS(0),
    ERROR_INVALID_PARAM(5701),
    ERROR_INVALID_LOGIN(5703),
    ERROR_INVALID_KEY(5704),
    ERROR_PRODUCT_ALREADY_REGISTERED(5709),
    ERROR_DATABASE_OPERATION(5711),
    ERROR_LOGIN_EXPIRED(5712),
    SUCCESS_NO_UPDATE_AVAILABLE(5713),
    ERROR_AUTH_FAILED(5722),
    ERROR_ACCOUNT_IS_ON_HOLD(5730),
    VPN_ACCOUNT_CREATED(5731),
    ERROR_VPN_ACCOUNT_CREATION_FAILED(5732),
    ERROR_ADDON_NOT_AVAILABLE(5733),
    /**
     * ofCode returns this for every code not listed, and its own code, -1337, also maps back to it
     * directly.
     */
    ERROR_UNKNOWN(-1337);

    /**
     * A single shared instance that exposes ofCode to callers; its marker constructor only
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private final int errorCode;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Returns the first status with the given code, or ERROR_UNKNOWN if none matches. */
        public final UpdateManagerServerStatus ofCode(int errorCode) {
            // values() returns a fresh array on each call, and the loop checks the constants in
            // declaration order. Because the codes are distinct, the first match is the only
            // match.
            UpdateManagerServerStatus[] values = UpdateManagerServerStatus.values();
            for (UpdateManagerServerStatus updateManagerServerStatus : values) {
                if (updateManagerServerStatus.getErrorCode() == errorCode) {
                    return updateManagerServerStatus;
                }
            }
            // For example, ofCode(5702) matches no constant and ends here, while ofCode(5709)
            // returns ERROR_PRODUCT_ALREADY_REGISTERED inside the loop.
            return UpdateManagerServerStatus.ERROR_UNKNOWN;
        }
    }

    private UpdateManagerServerStatus(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }
}
