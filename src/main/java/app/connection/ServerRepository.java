/*
 * Declares refresh, clear and disconnect-all as Completables, and loading locations as a Maybe
 * that may complete without a list.
 */
package app.connection;

import com.velvivia.consumervpn.domain.model.Location;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ServerRepository {

  Completable refreshServers();

  Completable clearServers();

  Maybe<List<Location>> loadServers();

  Completable disconnectAll();
}
