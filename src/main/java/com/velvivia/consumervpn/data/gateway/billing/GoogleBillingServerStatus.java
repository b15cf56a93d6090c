package com.velvivia.consumervpn.data.gateway.billing;

/**
 * Error codes for failures of the Google billing flow.
 */
public enum GoogleBillingServerStatus {

    /**
     * Each constant keeps a fixed code from 41 to 44. Callers read it through getErrorCode, so
     * renumbering changes what they receive.
     */
    ERROR_DEFAULT(41),
    /**
     * Error code related to the sku details.
     */
    ERROR_SKU_DETAILS(42),

    /**
     * Error code related to the google play client connection.
     */
    ERROR_GOOGLE_CONNECTION(43),

    /**
     * Error code related to the  google play BillingResponse.
     */
    ERROR_PURCHASE_UPDATED(44);

    private final int errorCode;

    GoogleBillingServerStatus(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }

}
