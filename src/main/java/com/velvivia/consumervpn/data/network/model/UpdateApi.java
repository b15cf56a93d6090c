/*
 * Retrofit endpoint declarations for client registration, update checks and report sending; each
 * posts a Gson-serialized body to a URL given per call, which replaces the base URL.
 */
package com.velvivia.consumervpn.data.network.model;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UpdateApi {

    @POST
    Observable<Response<RegisterAccountResponse>> registerClient(@Url String url,
            @Body RegisterAccountRequest registerAccountRequest);

    /**
     * Wrapping in Response delivers non-2xx replies as values rather than as stream errors.
     */
    @POST
    Single<Response<GDataPurchaseStateResponse>> checkForUpdates(@Url String url,
            @Body GDataPurchaseStateRequest request);

    @POST
    Observable<Response<GDataAccountStateResponse>> sendReport(@Url String url, @Body AccountStateRequest loginRequest);
}
