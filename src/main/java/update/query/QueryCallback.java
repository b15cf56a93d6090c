package update.query;

import androidx.annotation.NonNull;

import app.licensing.model.LicenseMessage;
import app.licensing.model.LicenseResultCode;
import app.licensing.callback.LicenseClient;
import app.licensing.error.HttpErrorException;
import app.licensing.error.mapping.ErrorMapper;
import app.licensing.request.LicenseCheck;

import retrofit2.Response;

/**
 * Reduces a raw HTTP response to either success or one Throwable. Every use of the callback is
 * guarded because it may be null.
 */
public final class QueryCallback implements LicenseClient.Callback<Response<LicenseMessage.Response>> {
    final ErrorMapper errorMapper;
    final UpdateQuery.ResultCallback<LicenseCheck.CheckResponse> callback;

    QueryCallback(ErrorMapper errorMapper, UpdateQuery.ResultCallback<LicenseCheck.CheckResponse> callback) {
        this.errorMapper = errorMapper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull Response<LicenseMessage.Response> response) {

        int errorCode;

        // Success needs both a 2xx status and a body error code that the mapper accepts. With no
        // body, null is passed to isSuccess. A failing response without a body error code falls
        // through to the HTTP status.
        if (response.isSuccessful() && errorMapper.isSuccess(response.body() != null ? response.body().getError() : null)) {
            // The request was successfully processed and no error happened. All information has been successfully delivered
            if (callback != null)
                callback.onSuccess(new LicenseCheck.CheckResponse(true));

        } else if ((response.body() == null
                ? null
                : response.body().getError()) != null) {
            // The body carries an error code
            errorCode = response.body() != null
                    ? response.body().getError()
                    : LicenseResultCode.ERROR_UNKNOWN.getErrorCode();

            if (callback != null)
                callback.onError(errorMapper.toThrowable(errorCode));
        } else {
            // Since no errorCode was clear to find in the response, the http error code will be used as a fallback
            if (callback != null)
                callback.onError(new HttpErrorException(response.code()));
        }
    }


    /**
     * Transport failures are passed on unchanged, without mapping.
     */
    @Override
    public void onError(@NonNull Throwable t) {
        if (callback != null)
            callback.onError(t);
    }
}
