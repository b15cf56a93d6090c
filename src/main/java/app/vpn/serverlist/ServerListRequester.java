/*
 * Fetches the server list from the API. Configured endpoints become a GET request, which the
 * authenticated request helper sends with a coded-response error converter, and the reply is
 * parsed and emitted one server at a time.
 */
package app.vpn.serverlist;

import com.cyvano.vpn.http.api.model.auth.ResponseError;
import com.cyvano.vpn.http.api.model.json.JsonServerList;

import app.core.AuthRequest;
import app.core.JsonParseFunction;
import app.core.UseCase;
import app.net.model.ApiEndpoints;
import app.net.model.error.CodedResponseConverter;
import app.vpn.model.Server;

import javax.inject.Inject;

import okhttp3.Request;

import rx.Observable;

public final class ServerListRequester {
    private final UseCase<ApiEndpoints> configuration;
    private final AuthRequest<ResponseError> authRequest;
    private final CodedResponseConverter serverErrorFunction;

    @Inject
    public ServerListRequester(UseCase<ApiEndpoints> getConfiguration, AuthRequest<ResponseError> authRequest, CodedResponseConverter serverErrorFunction) {
        this.configuration = getConfiguration;
        this.authRequest = authRequest;
        this.serverErrorFunction = serverErrorFunction;
    }

    public final Observable<Request> buildConfigurationRequest() {
        // Maps each emitted endpoints value through ServerRequestBuilder, which also adds the
        // simple_type query flag.
        return this.configuration.execute().map(ServerRequestBuilder.INSTANCE);
    }

    public final Observable<Server> fetchServers() {
        // Parsing must come before AuthServerListMapper, which expects a JsonServerList and emits
        // its entries as Server values.
        return this.authRequest.performAuthRequest(buildConfigurationRequest(), this.serverErrorFunction).flatMap(new JsonParseFunction<JsonServerList>(JsonServerList.class)).flatMap(AuthServerListMapper.INSTANCE);
    }
}
