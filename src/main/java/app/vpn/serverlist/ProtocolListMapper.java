/*
 * Flattens a protocol list parsed from the bundled resource into a stream of its JsonProtocol
 * entries, in list order; it reads the same list as the authenticated mapper but keeps the JSON
 * type.
 */
package app.vpn.serverlist;

import com.cyvano.vpn.http.api.model.json.JsonProtocol;
import com.cyvano.vpn.http.api.model.json.JsonProtocolList;

import rx.Observable;
import rx.functions.Func1;

final class ProtocolListMapper implements Func1<JsonProtocolList, Observable<? extends JsonProtocol>> {
    public static final ProtocolListMapper INSTANCE = new ProtocolListMapper();

    ProtocolListMapper() {
    }

    @Override
    public final Observable<? extends JsonProtocol> call(JsonProtocolList jsonProtocolList) {
        return Observable.from(jsonProtocolList.getProtocols());
    }
}
