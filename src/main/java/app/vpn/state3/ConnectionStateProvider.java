package app.vpn.state3;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.Server;
import com.velvivia.consumervpn.domain.model.ServerList;

import l.a.b;
import l.a.p_2;
import l.a.y;

/**
 * Declares connect and disconnect, plus accessors for connection state, connected flag, selected
 * server and server list.
 */
public interface ConnectionStateProvider {
    b connect();
    b disconnect();
    p_2<ConnectionState> connectionStateSubject();
    y<Boolean> observeConnected();
    y<Server> observeSelectedServer();
    y<ConnectionState> observeConnectionState();
    y<ServerList> observeServers();
}
