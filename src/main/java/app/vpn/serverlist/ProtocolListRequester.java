/*
 * Fetches the protocol list from the API. The configured endpoints are turned into a GET request,
 * which goes through the authenticated request helper with its own error converter. The response
 * is then parsed and split into individual protocols.
 */
package app.vpn.serverlist;

import com.cyvano.vpn.http.api.model.auth.ResponseError;
import com.cyvano.vpn.http.api.model.json.JsonProtocolList;

import app.core.AuthRequest;
import app.core.JsonParseFunction;
import app.core.UseCase;
import app.net.model.ApiEndpoints;
import app.net.model.error.DefaultResponseConverter;
import app.vpn.model.ProtocolInfo;

import javax.inject.Inject;

import okhttp3.Request;

import rx.Observable;

public final class ProtocolListRequester {
    private final UseCase<ApiEndpoints> configuration;
    private final AuthRequest<ResponseError> authRequest;
    private final DefaultResponseConverter protocolErrorFunction;

    @Inject
    public ProtocolListRequester(UseCase<ApiEndpoints> getConfiguration, AuthRequest<ResponseError> authRequest, DefaultResponseConverter protocolErrorFunction) {
        this.configuration = getConfiguration;
        this.authRequest = authRequest;
        this.protocolErrorFunction = protocolErrorFunction;
    }

    /**
     * Each endpoints value emitted by the configuration use case becomes one request through
     * ProtocolRequestBuilder.
     */
    public final Observable<Request> buildConfigurationRequest() {
        return this.configuration.execute().map(ProtocolRequestBuilder.INSTANCE);
    }

    public final Observable<ProtocolInfo> fetchProtocols() {
        // Order matters: the body must be parsed as JsonProtocolList before AuthProtocolListMapper
        // can split it into ProtocolInfo items.
        return this.authRequest.performAuthRequest(buildConfigurationRequest(), this.protocolErrorFunction).flatMap(new JsonParseFunction<JsonProtocolList>(JsonProtocolList.class)).flatMap(AuthProtocolListMapper.INSTANCE);
    }
}
