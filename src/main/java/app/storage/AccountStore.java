/*
 * Declares storage for a token, account credentials and a URL. Token and account reads are Maybes
 * that may complete empty, while the logged-in check always yields a Single value.
 */
package app.storage;

import com.velvivia.consumervpn.domain.model.GDataCredentials;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface AccountStore {

  Completable saveToken(String token);

  Maybe<String> observeToken();

  Completable saveAccount(GDataCredentials gDataCredentials);

  Completable clearAccount();

  Maybe<GDataCredentials> observeAccount();

  Completable removeAccount();

  Single<Boolean> observeLoggedIn();

  Completable saveMyGDataUrl(String myGDataUrl);

  Completable clearMyGDataUrl();
}
