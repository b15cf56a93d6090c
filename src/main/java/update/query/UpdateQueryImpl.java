/*
 * Turns a license check request into a gateway request and sends it, with results reported through
 * a QueryCallback built around a fresh ErrorMapper. The callback may be null, because
 * QueryCallback checks it before each use. The scope and both dispatchers are passed straight to
 * the gateway.
 */
package update.query;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.licensing.model.LicenseMessage;
import app.licensing.callback.LicenseClient;
import app.licensing.error.mapping.ErrorMapper;
import app.licensing.request.LicenseCheck;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateQueryImpl implements UpdateQuery {

    private final LicenseClient updateGateway;

    public UpdateQueryImpl(@NonNull LicenseClient updateManagerGateway) {
        this.updateGateway = updateManagerGateway;
    }

    @Override
    public void query(@NonNull CoroutineScope coroutineScope, @NonNull CoroutineDispatcher queryDispatcher, @NonNull CoroutineDispatcher callbackDispatcher, @NonNull LicenseCheck.CheckRequest request, @Nullable UpdateQuery.ResultCallback<LicenseCheck.CheckResponse> callback) {

        // The OS environment value and the license type value are each converted to text with
        // String.valueOf, while the credentials and purchase token pass through unchanged.
        LicenseMessage.Request updateRequest = new LicenseMessage.Request(
                request.getUsername(),
                request.getPassword(),
                request.getPurchaseToken(),
                String.valueOf(request.getOsEnvironment().getValue()),
                String.valueOf(request.getLicenseType().getValue())
        );

        ErrorMapper errorMapper = new ErrorMapper();

        QueryCallback queryCallback = new QueryCallback(errorMapper, callback);
        updateGateway.requestLicense(coroutineScope, queryDispatcher, callbackDispatcher, updateRequest, queryCallback);
    }
}
