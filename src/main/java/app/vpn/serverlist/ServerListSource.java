/*
 * Reads the bundled protocols and servers JSON from app resources instead of the network, parsing
 * each file and emitting its entries one by one.
 */
package app.vpn.serverlist;

import android.content.Context;

import com.cyvano.vpn.http.api.model.json.JsonProtocol;
import com.cyvano.vpn.http.api.model.json.JsonProtocolList;
import com.cyvano.vpn.http.api.model.json.JsonServer;
import com.cyvano.vpn.http.api.model.json.JsonServerList;

import app.core.JsonParseFunction;

import rx.Observable;

public final class ServerListSource {

    public final Observable<JsonProtocol> loadProtocols(Context context) {
        // getResources() runs when the method is called, but the resource is opened and parsed
        // only on subscription, and again on every subscription.
        return Observable.just(context.getResources())
                .map(OpenProtocolsResource.INSTANCE)
                .flatMap(new JsonParseFunction<JsonProtocolList>(JsonProtocolList.class))
                .flatMap(ProtocolListMapper.INSTANCE);
    }

    public final Observable<JsonServer> loadServers(Context context) {
        return Observable.just(context.getResources())
                .map(OpenServersResource.INSTANCE)
                .flatMap(new JsonParseFunction<JsonServerList>(JsonServerList.class))
                .flatMap(ServerListMapper.INSTANCE);
    }
}
