/*
 * Turns one parsed server list into a stream that emits each server in list order, for the
 * authenticated request path; an empty list gives a stream that completes without items.
 */
package app.vpn.serverlist;

import com.cyvano.vpn.http.api.model.json.JsonServerList;

import app.vpn.model.Server;

import rx.Observable;
import rx.functions.Func1;

final class AuthServerListMapper implements Func1<JsonServerList, Observable<? extends Server>> {
    public static final AuthServerListMapper INSTANCE = new AuthServerListMapper();

    AuthServerListMapper() {
    }

    @Override
    public final Observable<? extends Server> call(JsonServerList jsonServerList) {
        return Observable.from(jsonServerList.getServers());
    }
}
