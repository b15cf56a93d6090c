package app.gdata.service;

import com.velvivia.consumervpn.data.network.model.GDataAccountStateResponse;
import com.velvivia.consumervpn.data.network.model.GDataPurchaseStateResponse;
import com.velvivia.consumervpn.data.network.model.RegisterAccountResponse;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.ExpiredGDataAccountFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.InvalidGDataAccountFailure;

import app.connection.NetworkApi;
import app.storage.AccountStore;

import l.a.b;
import l.a.f_2;
import l.a.j_2;
import l.a.p_2;
import l.a.y;

import n.z.d.l_2;

/**
 * Remote calls go to NetworkApi, while the GData url and the user token live in AccountStore.
 */
public final class GDataAccountRepository implements GDataAccountService {

    private final NetworkApi externalGDataAccountGateway;
    private final AccountStore credentialsRepository;

    public GDataAccountRepository(NetworkApi externalGDataAccountGateway,
                                  AccountStore credentialsRepository) {
        l_2.e(externalGDataAccountGateway, "externalGDataAccountGateway");
        l_2.e(credentialsRepository, "credentialsRepository");
        this.externalGDataAccountGateway = externalGDataAccountGateway;
        this.credentialsRepository = credentialsRepository;
    }

    @Override
    public b linkAccount(GDataCredentials credentials) {
        l_2.e(credentials, "credentials");
        GDataAccountRepository service = this;
        // recoverGDataAccountFailure gets a Throwable from this chain and always hands the same
        // throwable back after it has updated the stored url.
        b result =
                this.externalGDataAccountGateway.requestConnectionInfo(credentials)
                        .flatMapCompletable(response -> linkGDataAccount(service, response))
                        .p(throwable -> recoverGDataAccountFailure(service, throwable));
        l_2.d(result, "externalGDataAccountGate…throwable))\n            }");
        return result;
    }

    @Override
    public y<GDataAccountStateResponse> fetchGDataAccount(String token) {
        l_2.e(token, "token");
        y<GDataAccountStateResponse> result =
                this.externalGDataAccountGateway.requestAccount(token)
                        .v(value -> {
                            // A response whose error is 3 never reaches callers; it becomes an
                            // InvalidGDataAccountFailure carrying 3.
                            validate(value);
                            return value;
                        });
        l_2.d(result, "this.externalGDataAccoun…          }\n            }");
        return result;
    }

    @Override
    public p_2<RegisterAccountResponse> verifyPurchase(String purchaseToken, String email) {
        l_2.e(purchaseToken, "purchaseToken");
        l_2.e(email, "email");
        return this.externalGDataAccountGateway.requestLogin(purchaseToken, email);
    }

    @Override
    public j_2<String> observeUserToken() {
        return this.credentialsRepository.observeToken();
    }

    // Stores the account's GData url when one is given, else completes.
    private static f_2 linkGDataAccount(GDataAccountRepository service, GDataPurchaseStateResponse response) {
        CharSequence myGdataUrl = response.getMyGdataUrl();
        // An empty url counts as missing: nothing is saved, and an url stored earlier is not
        // cleared here.
        return myGdataUrl != null && myGdataUrl.length() != 0
                ? service.credentialsRepository.saveMyGDataUrl(response.getMyGdataUrl())
                : b.f();
    }

    // Updates the stored GData url for the failure, then passes the failure on.
    private static f_2 recoverGDataAccountFailure(GDataAccountRepository service, Throwable throwable) {
        b completable;
        // Only an expired-account failure with a non-empty url keeps a url stored; any other
        // failure, including an expired one with an empty url, clears it.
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
        return completable.c(b.k(throwable));
    }

    private static GDataAccountStateResponse validate(GDataAccountStateResponse response) {
        // Zero is the only accepted code; any other value, negative ones included, becomes the
        // failure.
        if (response.getError() != 0) {
            // sneakyThrow never returns; the throw keyword only lets this line end the method.
            throw sneakyThrow(new InvalidGDataAccountFailure(response.getError()));
        }
        return response;
    }

    // Throws the failure without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so a checked failure escapes with
        // no throws clause.
        throw (T) thrown;
    }
}
