/*
 * Contract for sending a license request: the caller passes a coroutine scope, an IO and a main
 * dispatcher, the request body, and a Callback that gets either the HTTP response or a throwable.
 */
package app.licensing.callback;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import app.licensing.model.LicenseMessage;
import retrofit2.Response;

public interface LicenseClient {
    void requestLicense(CoroutineScope scope, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
                        LicenseMessage.Request body, LicenseClient.Callback<Response<LicenseMessage.Response>> callback);

    interface Callback<T> {
        void onSuccess(T t);

        void onError(Throwable throwable);
    }
}
