package app.connection;

import com.velvivia.consumervpn.domain.model.GDataCredentials;

import l.a.b;
import l.a.y;

/**
 * Session lifecycle: log in with credentials, refresh, log out, observe state.
 */
public interface SessionGateway {

  b refreshSession();

  b logIn(GDataCredentials credentials);

  b logOut();

  y<Boolean> observeLoggedIn();

  y<Boolean> observeSessionActive();
}
