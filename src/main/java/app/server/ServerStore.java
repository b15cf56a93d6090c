/*
 * Declares saving and clearing credentials as Completables, and reading them back or checking
 * their availability as one-shot Singles.
 */
package app.server;

import com.velvivia.consumervpn.domain.model.GDataCredentials;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ServerStore {

  Completable saveServer(GDataCredentials gDataCredentials);

  Completable clearServer();

  Single<GDataCredentials> observeServer();

  Single<Boolean> observeServerAvailable();
}
