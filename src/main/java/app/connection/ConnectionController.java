package app.connection;

import com.velvivia.consumervpn.domain.model.GDataCredentials;

import l.a.b;

/**
 * Starts a connection from the given credentials and tears it down.
 */
public interface ConnectionController {

  b connect(GDataCredentials credentials);

  b disconnect();
}
