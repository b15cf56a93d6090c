/*
 * Declares three remote calls: login exchanges a code together with a tracking id for a
 * registration response, the account call is a one-shot Single keyed by tracking id, and
 * connection info is requested with credentials as an Observable.
 */
package app.connection;

import com.velvivia.consumervpn.data.network.model.GDataAccountStateResponse;
import com.velvivia.consumervpn.data.network.model.GDataPurchaseStateResponse;
import com.velvivia.consumervpn.data.network.model.RegisterAccountResponse;
import com.velvivia.consumervpn.domain.model.GDataCredentials;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface NetworkApi {

  Observable<RegisterAccountResponse> requestLogin(String codeForExchange,
                                           String currentlySelectedTrackingId);

  Single<GDataPurchaseStateResponse> requestAccount(String trackingId);

  Observable<GDataAccountStateResponse> requestConnectionInfo(GDataCredentials credentials);
}
