/*
 * Declares a lookup of ports for a protocol, with a flag for servers allowed to free users; the
 * Maybe may complete without a list.
 */
package app.connection;

import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;

import java.util.List;

import io.reactivex.Maybe;

public interface ServerListProvider {

  Maybe<List<Port>> listServersForProtocol(Protocol protocol, boolean allowServersForFreeUsers);
}
