package app.connection;

import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;

import java.util.List;

import l.a.j_2;

public interface ServerListProvider {

  /**
   * Lists ports for one protocol; the flag concerns servers for free users.
   */
  j_2<List<Port>> listServersForProtocol(Protocol protocol, boolean allowServersForFreeUsers);
}
