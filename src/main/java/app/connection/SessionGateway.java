package app.connection;

import com.velvivia.consumervpn.domain.model.GDataCredentials;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Declares session control: log in with credentials, log out and refresh as Completables, plus
 * one-shot Single checks for being logged in and for an active session.
 */
public interface SessionGateway {

  Completable refreshSession();

  Completable logIn(GDataCredentials credentials);

  Completable logOut();

  Single<Boolean> observeLoggedIn();

  Single<Boolean> observeSessionActive();
}
