/*
 * Extends ApiConfiguration with getters for the base and per-action URLs, user agent, API key and
 * two HttpComponent instances.
 */
package app.net.model;

import core.http.ApiConfiguration;
import core.http.HttpComponent;

public interface ApiEndpoints extends ApiConfiguration {

    String getBaseUrl();
    String getServersUrl();
    String getAuthUrl();
    String getLoginUrl();
    String getLogoutUrl();
    String getRegisterUrl();

    String getUserAgent();
    String getApiKey();

    HttpComponent getHttpClient();
    HttpComponent getJsonConverter();
}
