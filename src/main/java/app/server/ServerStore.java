package app.server;

import com.velvivia.consumervpn.domain.model.GDataCredentials;

import l.a.b;
import l.a.y;

/**
 * The server is kept as credentials; its availability is observed separately.
 */
public interface ServerStore {

  b saveServer(GDataCredentials gDataCredentials);

  b clearServer();

  y<GDataCredentials> observeServer();

  y<Boolean> observeServerAvailable();
}
