package update.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.licensing.request.LicenseCheck;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * The callback is nullable, so an implementation has to check it before reporting a result. When
 * it is null, neither success nor failure of the query reaches the caller.
 */
public interface UpdateQuery {
    /**
     * Queries for a new app version based on the request parameters
     *
     * @param coroutineScope     The parent coroutine scope which this query is running on
     * @param queryDispatcher    The dispatcher the query runs on
     * @param callbackDispatcher The dispatcher the callback runs on
     * @param request            {@link LicenseCheck.CheckRequest} The query parameters
     * @param callback           {@link UpdateQuery.ResultCallback} An optional query callback which will be used to return the result back
     */
    void query(
            @NonNull CoroutineScope coroutineScope,
            @NonNull CoroutineDispatcher queryDispatcher,
            @NonNull CoroutineDispatcher callbackDispatcher,
            @NonNull LicenseCheck.CheckRequest request,
            @Nullable ResultCallback<LicenseCheck.CheckResponse> callback
    );

    /**
     * Receives the result of a query
     *
     * @param <T> The result type
     */
    interface ResultCallback<T> {

        /**
         * Call when error occurred
         *
         * @param throwable The occurred error
         */
        void onError(@NonNull Throwable throwable);

        /**
         * Call when success
         *
         * @param result The result
         */
        void onSuccess(@NonNull T result);
    }
}
