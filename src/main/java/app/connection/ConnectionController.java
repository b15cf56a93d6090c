/*
 * Declares connecting with credentials and disconnecting, each finishing as a Completable with no
 * value.
 */
package app.connection;

import com.velvivia.consumervpn.domain.model.GDataCredentials;

import io.reactivex.Completable;

public interface ConnectionController {

  Completable connect(GDataCredentials credentials);

  Completable disconnect();
}
