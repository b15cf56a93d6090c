/*
 * Declares connection control as Completables for connect and disconnect, a stream of
 * ConnectionState updates, and one-shot Singles for the connected flag, selected server, current
 * state and server list.
 */
package app.vpn.state3;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.Server;
import com.velvivia.consumervpn.domain.model.ServerList;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface ConnectionStateProvider {
    Completable connect();
    Completable disconnect();
    Observable<ConnectionState> connectionStateSubject();
    Single<Boolean> observeConnected();
    Single<Server> observeSelectedServer();
    Single<ConnectionState> observeConnectionState();
    Single<ServerList> observeServers();
}
