/*
 * Maps numeric error codes from several server and billing gateways onto the support-dialog cases
 * the login screen shows. Each constant borrows its code from a gateway status, and the
 * Companion's ofCode turns a raw code back into a constant.
 */
package com.velvivia.consumervpn.presentation.features.login.failure;

import com.velvivia.consumervpn.data.gateway.billing.GoogleBillingServerStatus;
import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.UpdateManagerServerStatus;
import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.WhiteLabelServerError;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum GdataSupportDialogError {
  VPN_ACCOUNT_CREATION_FAILED(UpdateManagerServerStatus.ERROR_VPN_ACCOUNT_CREATION_FAILED.getErrorCode()),
  INVALID_LOGIN(UpdateManagerServerStatus.ERROR_INVALID_LOGIN.getErrorCode()),
  ADDON_NOT_AVAILABLE(UpdateManagerServerStatus.ERROR_ADDON_NOT_AVAILABLE.getErrorCode()),
  TOO_MANY_ATTEMPTS_FAILED(WhiteLabelServerError.TOO_MANY_ATTEMPTS_FAILED.getErrorCode()),
  GOOGLE_CONNECTION_FAILURE(GoogleBillingServerStatus.ERROR_GOOGLE_CONNECTION.getErrorCode()),
  UNKNOWN(UpdateManagerServerStatus.ERROR_UNKNOWN.getErrorCode());

  /**
   * Single shared holder for the lookup. The marker constructor just delegates to the private one.
   */
  public static final Companion Companion = new Companion(null);
  private final int errorCode;

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches, so if
     * two gateways share a code the earlier constant wins. Any unmatched code yields UNKNOWN, so
     * the result is never null.
     */
    public final GdataSupportDialogError ofCode(int errorCode) {
      for (GdataSupportDialogError dialogError : GdataSupportDialogError.values()) {
        if (dialogError.getErrorCode() == errorCode) {
          return dialogError;
        }
      }
      return GdataSupportDialogError.UNKNOWN;
    }
  }

  GdataSupportDialogError(int errorCode) {
    this.errorCode = errorCode;
  }

  public final int getErrorCode() {
    return errorCode;
  }
}
