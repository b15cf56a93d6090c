/*
 * Links a GData account from credentials, reads an account's purchase state by token, verifies a
 * purchase and exposes the stored user token, using a network gateway and an account store.
 * Linking requests connection info and stores the returned GData url when it is present. Any
 * failure in that chain first updates or clears the stored url and then passes the original error
 * on. Fetching turns a nonzero error code in the response into an InvalidGDataAccountFailure, and
 * the other two calls pass straight through to the gateway and store.
 */
package app.gdata.service;

import com.velvivia.consumervpn.data.network.model.GDataAccountStateResponse;
import com.velvivia.consumervpn.data.network.model.GDataPurchaseStateResponse;
import com.velvivia.consumervpn.data.network.model.RegisterAccountResponse;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.ExpiredGDataAccountFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.InvalidGDataAccountFailure;

import app.connection.NetworkApi;
import app.storage.AccountStore;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GDataAccountRepository implements GDataAccountService {

    private final NetworkApi externalGDataAccountGateway;
    private final AccountStore credentialsRepository;

    public GDataAccountRepository(NetworkApi externalGDataAccountGateway,
                                  AccountStore credentialsRepository) {
        Intrinsics.checkNotNullParameter(externalGDataAccountGateway, "externalGDataAccountGateway");
        Intrinsics.checkNotNullParameter(credentialsRepository, "credentialsRepository");
        this.externalGDataAccountGateway = externalGDataAccountGateway;
        this.credentialsRepository = credentialsRepository;
    }

    @Override
    public Completable linkAccount(GDataCredentials credentials) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        GDataAccountRepository service = this;
        // onErrorResumeNext comes after flatMapCompletable, so a failing save of the url is
        // recovered too: it clears the stored url and then rethrows the save error.
        Completable result =
                this.externalGDataAccountGateway.requestConnectionInfo(credentials)
                        .flatMapCompletable(response -> linkGDataAccount(service, response))
                        .onErrorResumeNext(throwable -> recoverGDataAccountFailure(service, throwable));
        Intrinsics.checkNotNullExpressionValue(result, "externalGDataAccountGate…throwable))\n            }");
        return result;
    }

    @Override
    public Single<GDataPurchaseStateResponse> fetchGDataAccount(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Single<GDataPurchaseStateResponse> result =
                this.externalGDataAccountGateway.requestAccount(token)
                        .map(value -> {
                            // A throw inside map fails the Single with that throwable. An error of
                            // 0 lets the response through, and any other code, negative ones
                            // included, becomes an InvalidGDataAccountFailure carrying that code.
                            validate(value);
                            return value;
                        });
        Intrinsics.checkNotNullExpressionValue(result, "this.externalGDataAccoun…          }\n            }");
        return result;
    }

    @Override
    public Observable<RegisterAccountResponse> verifyPurchase(String purchaseToken, String email) {
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(email, "email");
        return this.externalGDataAccountGateway.requestLogin(purchaseToken, email);
    }

    @Override
    public Maybe<String> observeUserToken() {
        return this.credentialsRepository.observeToken();
    }

    // Stores the account's GData url when one is given, else completes.
    private static CompletableSource linkGDataAccount(GDataAccountRepository service, GDataAccountStateResponse response) {
        CharSequence myGdataUrl = response.getMyGdataUrl();
        // A null or empty url completes without writing, so whatever url was stored before stays
        // in place.
        return myGdataUrl != null && myGdataUrl.length() != 0
                ? service.credentialsRepository.saveMyGDataUrl(response.getMyGdataUrl())
                : Completable.complete();
    }

    // Updates the stored GData url for the failure, then passes the failure on.
    private static CompletableSource recoverGDataAccountFailure(GDataAccountRepository service, Throwable throwable) {
        Completable completable;
        // Only an expired failure that carries a non-empty url saves it. An expired failure
        // without one, and every other throwable, clears the stored url.
        if (throwable instanceof ExpiredGDataAccountFailure) {
            ExpiredGDataAccountFailure failure = (ExpiredGDataAccountFailure) throwable;
            CharSequence myGDataUrl = failure.getMyGDataUrl();
            if (myGDataUrl != null && myGDataUrl.length() != 0) {
                completable = service.credentialsRepository.saveMyGDataUrl(failure.getMyGDataUrl());
            } else {
                completable = service.credentialsRepository.clearMyGDataUrl();
            }
        } else {
            completable = service.credentialsRepository.clearMyGDataUrl();
        }
        // The error is signalled only after the store step completes. If that step fails, its own
        // error replaces the original throwable.
        return completable.andThen(Completable.error(throwable));
    }

    private static GDataPurchaseStateResponse validate(GDataPurchaseStateResponse response) {
        if (response.getError() != 0) {
            throw sneakyThrow(new InvalidGDataAccountFailure(response.getError()));
        }
        return response;
    }

    // Throws the failure without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so a checked failure compiles
        // without a throws clause. The cast is erased, so the original throwable itself is thrown,
        // and the RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
