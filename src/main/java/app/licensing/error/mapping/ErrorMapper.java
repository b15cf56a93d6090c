package app.licensing.error.mapping;

import app.licensing.model.LicenseResultCode;
import app.licensing.error.InternalServerException;

/**
 * An error mapper transforms an API error code to the expected success flag and Throwable.
 */
public class ErrorMapper {

    public boolean isSuccess(Integer errorCode) {
        int successCode = LicenseResultCode.SUCCESS.getErrorCode();
        // A null code is never success, and only exactly 0 counts.
        return errorCode != null && errorCode == successCode;
    }

    public Throwable toThrowable(Integer errorCode) {
        // Every code, null included, maps to InternalServerException.
        return new InternalServerException(errorCode);
    }

}
