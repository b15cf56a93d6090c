package app.licensing.callback;

import kotlinx.coroutines.c0;
import kotlinx.coroutines.h0;

import app.licensing.model.LicenseMessage;
import retrofit2.Response;

public interface LicenseClient {
    /**
     * The callback receives the Retrofit Response wrapper rather than the parsed body alone.
     */
    void requestLicense(h0 scope, c0 ioDispatcher, c0 mainDispatcher,
                        LicenseMessage.Request body, LicenseClient.Callback<Response<LicenseMessage.Response>> callback);

    interface Callback<T> {
        void onSuccess(T t);

        void onError(Throwable throwable);
    }
}
