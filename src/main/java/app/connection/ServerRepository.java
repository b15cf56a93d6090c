package app.connection;

import com.velvivia.consumervpn.domain.model.Location;

import java.util.List;

import l.a.b;
import l.a.j_2;

/**
 * Refreshes, clears and loads server locations; can also disconnect all.
 */
public interface ServerRepository {

  b refreshServers();

  b clearServers();

  j_2<List<Location>> loadServers();

  b disconnectAll();
}
