/*
 * Checks how a failed token refresh is classified: an API error response leads to a re-login
 * failure, and any other throwable leads to an unknown error.
 */
package app.auth.failure;

import static org.junit.Assert.assertTrue;

import app.net.model.error.ApiResponseException;
import com.cyvano.vpn.http.api.model.auth.ResponseError;
import com.velvivia.consumervpn.data.failure.UnknownErrorException;
import com.velvivia.consumervpn.data.gateway.authorization.failure.RefreshTokenReLoginFailure;
import org.junit.Test;

public class RefreshTokenFailureMapperTest {

  @Test
  public void anApiRefusalOfTheRefreshAsksForANewLogin() {
    RefreshTokenFailureMapper mapper = new RefreshTokenFailureMapper();
    // An ApiResponseException carrying error code 1105 maps to RefreshTokenReLoginFailure.
    assertTrue(mapper.mapThrowable(new ApiResponseException(new ResponseError(1105, "expired")))
        instanceof RefreshTokenReLoginFailure);
    // An exception that did not come from the API falls through to UnknownErrorException.
    assertTrue(mapper.mapThrowable(new IllegalStateException("other")) instanceof UnknownErrorException);
  }
}
