/*
 * Turns one parsed protocol list into a stream that emits each protocol as a ProtocolInfo, for the
 * authenticated request path; an empty list yields a stream that just completes.
 */
package app.vpn.serverlist;

import com.cyvano.vpn.http.api.model.json.JsonProtocolList;

import app.vpn.model.ProtocolInfo;

import rx.Observable;
import rx.functions.Func1;

final class AuthProtocolListMapper implements Func1<JsonProtocolList, Observable<? extends ProtocolInfo>> {
    public static final AuthProtocolListMapper INSTANCE = new AuthProtocolListMapper();

    AuthProtocolListMapper() {
    }

    @Override
    public final Observable<? extends ProtocolInfo> call(JsonProtocolList jsonProtocolList) {
        return Observable.from(jsonProtocolList.getProtocols());
    }
}
