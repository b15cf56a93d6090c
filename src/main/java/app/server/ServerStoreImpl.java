/*
 * Builds a sign-in flow out of rx1 parts and exposes it as an RxJava 2 Completable. The
 * configuration use case supplies the endpoints, signInRequest turns them into a JSON POST, and
 * AuthRequest sends it. The JSON body is then parsed, and its tokens and the credentials are
 * written to the AuthStore. The other methods read and clear that store, using the access token as
 * the marker of being signed in.
 */
package app.server;

import com.cyvano.vpn.http.api.model.auth.ResponseError;
import com.google.gson.JsonObject;
import com.velvivia.consumervpn.data.failure.UnknownErrorException;
import com.velvivia.consumervpn.data.gateway.authentication.failure.VelviviaAccountExpiredFailure;
import com.velvivia.consumervpn.domain.model.GDataCredentials;

import javax.inject.Inject;

import app.core.AuthRequest;
import app.core.UseCase;
import app.net.model.ApiEndpoints;
import app.net.model.error.CodedResponseConverter;
import app.net.model.error.LoggedOutException;

import core.http.JsonParser;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import rx.Subscription;

import vpn.storage.AuthStore;

/**
 * Sign-in to the VPN service: saveServer posts the credentials to the API's auth URL and keeps the
 * session and the account in the AuthStore. A sign-in the API refuses arrives as
 * VelviviaAccountExpiredFailure, any other failure as UnknownErrorException.
 */
public class ServerStoreImpl implements ServerStore {
    /**
     * Supplies the API endpoints; it is executed again on each saveServer.
     */
    private final UseCase<ApiEndpoints> configuration;
    private final AuthRequest<ResponseError> authRequest;
    private final CodedResponseConverter errorConverter;
    private final AuthStore authStore;

    @Inject
    public ServerStoreImpl(UseCase<ApiEndpoints> configuration, AuthRequest<ResponseError> authRequest,
                           CodedResponseConverter errorConverter, AuthStore authStore) {
        this.configuration = configuration;
        this.authRequest = authRequest;
        this.errorConverter = errorConverter;
        this.authStore = authStore;
    }

    @Override
    public Completable saveServer(GDataCredentials credentials) {
        // Nothing is sent until the Completable is subscribed, and disposing it unsubscribes the
        // rx1 chain, which drops a request still in flight.
        return Completable.create(emitter -> {
            Subscription subscription = authRequest.performAuthRequest(configuration.execute().map(endpoints -> signInRequest(endpoints, credentials)), errorConverter)
                    .flatMap(new JsonParser<>(JsonObject.class))
                    .subscribe(session -> {
                        // Both tokens must be strings in the response; the username and password
                        // are stored with them so that observeServer can rebuild the credentials.
                        authStore.setAccessToken(session.get("access_token").getAsString());
                        authStore.setRefreshToken(session.get("refresh_token").getAsString());
                        authStore.setUsername(credentials.getUsername());
                        authStore.setPassword(credentials.getPassword());
                        emitter.onComplete();
                    }, error -> emitter.onError(error instanceof CodedResponseConverter.CodedResponseException
                            ? new VelviviaAccountExpiredFailure() : new UnknownErrorException(error.getMessage())));
            emitter.setCancellable(subscription::unsubscribe);
        });
    }

    /**
     * The body is a JSON object with "username" and "password" fields, posted to the auth URL as
     * application/json.
     */
    private static Request signInRequest(ApiEndpoints endpoints, GDataCredentials credentials) {
        JsonObject body = new JsonObject();
        body.addProperty("username", credentials.getUsername());
        body.addProperty("password", credentials.getPassword());
        return new Request.Builder().url(endpoints.getAuthUrl())
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
    }

    @Override
    public Completable clearServer() {
        return Completable.fromAction(authStore::clearAuthInfo);
    }

    @Override
    public Single<GDataCredentials> observeServer() {
        // Deferred, so the store is read at subscription. Without an access token, the caller gets
        // LoggedOutException, even if a username and password are still stored.
        return Single.defer(() -> authStore.getAccessToken() == null ? Single.error(new LoggedOutException())
                : Single.just(new GDataCredentials(authStore.getUsername(), authStore.getPassword())));
    }

    @Override
    public Single<Boolean> observeServerAvailable() {
        // Only the access token is checked; the refresh token and the credentials play no part.
        return Single.fromCallable(() -> authStore.getAccessToken() != null);
    }
}
