/*
 * Contract for GData account operations. Linking only completes or fails, fetching yields one
 * purchase state, verification is a stream of registration responses, and the stored user token is
 * a Maybe that may complete empty.
 */
package app.gdata.service;

import com.velvivia.consumervpn.data.network.model.GDataPurchaseStateResponse;
import com.velvivia.consumervpn.data.network.model.RegisterAccountResponse;
import com.velvivia.consumervpn.domain.model.GDataCredentials;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface GDataAccountService {

    Completable linkAccount(GDataCredentials credentials);

    Single<GDataPurchaseStateResponse> fetchGDataAccount(String token);

    Observable<RegisterAccountResponse> verifyPurchase(String purchaseToken, String email);

    Maybe<String> observeUserToken();
}
