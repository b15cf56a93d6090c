package app.vpn.sdk.client.config;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import app.net.model.ApiEndpoints;

import com.cyvano.vpn.http.api.ipgeo.IpGeoConfiguration;

import core.http.HttpComponent;

import de.gdata.vpn.R;

/**
 * Where the VPN API is: its base URL (the other URLs hang below it), the API key and the mirrors
 * tried when the base URL fails.
 */
public class AppConfig implements ApiEndpoints, IpGeoConfiguration {
    private final String clientName;
    private final String baseUrl;
    private final String apiKey;
    private final HttpComponent httpComponent;

    public AppConfig(String clientName, String baseUrl, String apiKey, List<String> mirrorUrls) {
        this.clientName = clientName;
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        // A refused token or a missing right is answered the same by every mirror.
        this.httpComponent = new HttpComponent(mirrorUrls, Arrays.asList(401, 403));
    }

    /** The configuration named by the settings vpn_api_base_url and vpn_api_mirror_urls. */
    public static AppConfig fromSettings(Context context) {
        return new AppConfig(context.getPackageName(), context.getString(R.string.vpn_api_base_url), "",
                Arrays.asList(context.getResources().getStringArray(R.array.vpn_api_mirror_urls)));
    }

    public String getClientName() {
        return clientName;
    }

    @Override public String getBaseUrl() { return baseUrl; }
    @Override public String getServersUrl() { return String.format(getLoginUrl(), getServersEndpoint()); }
    @Override public String getAuthUrl() { return baseUrl + "auth"; }
    @Override public String getLoginUrl() { return baseUrl + "%s"; }
    @Override public String getLogoutUrl() { return baseUrl + "logout"; }
    @Override public String getRegisterUrl() { return baseUrl + "register"; }
    @Override public String getServersEndpoint() { return "servers"; }
    @Override public String getProtocolsEndpoint() { return "protocols"; }
    @Override public String getUserAgent() { return "Android/" + clientName; }
    @Override public String getApiKey() { return apiKey; }
    @Override public HttpComponent getHttpClient() { return httpComponent; }
    @Override public HttpComponent getJsonConverter() { return httpComponent; }
}
