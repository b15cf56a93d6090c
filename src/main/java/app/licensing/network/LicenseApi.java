package app.licensing.network;

import kotlin.coroutines.Continuation;

import app.licensing.model.LicenseMessage;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LicenseApi {

    /**
     * Initiates a request to verify the given license.
     *
     * @param endpoint the endpoint to call
     * @param body the {@link LicenseMessage.Request} containing all necessary fields
     * @return the verification response represented by {@link LicenseMessage.Response}
     */
    @POST()
    Object requestLicense(@Url String endpoint, @Body LicenseMessage.Request body,
                          Continuation<? super Response<LicenseMessage.Response>> continuation);
}
