/*
 * Maps errors from a token refresh: any ApiResponseException becomes a RefreshTokenReLoginFailure,
 * and every other throwable goes to the base network mapper.
 */
package app.auth.failure;

import com.velvivia.consumervpn.data.failure.map.NetworkThrowableMapper;
import com.velvivia.consumervpn.data.gateway.authorization.failure.RefreshTokenReLoginFailure;

import app.net.model.error.ApiResponseException;

final class RefreshTokenFailureMapper extends NetworkThrowableMapper {

    public RefreshTokenFailureMapper() {}

    @Override
    public Throwable mapThrowable(Throwable throwable) {
        return (throwable instanceof ApiResponseException) ? (new RefreshTokenReLoginFailure()) : super.mapThrowable(throwable);
    }
}
