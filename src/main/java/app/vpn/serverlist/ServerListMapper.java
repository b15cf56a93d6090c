/*
 * Flattens a server list parsed from the bundled resource into a stream of its JsonServer entries
 * in list order, keeping the JSON type rather than Server.
 */
package app.vpn.serverlist;

import com.cyvano.vpn.http.api.model.json.JsonServer;
import com.cyvano.vpn.http.api.model.json.JsonServerList;

import rx.Observable;
import rx.functions.Func1;

final class ServerListMapper implements Func1<JsonServerList, Observable<? extends JsonServer>> {
    public static final ServerListMapper INSTANCE = new ServerListMapper();

    ServerListMapper() {
    }

    @Override
    public final Observable<? extends JsonServer> call(JsonServerList jsonServersList) {
        return Observable.from(jsonServersList.getServers());
    }
}
