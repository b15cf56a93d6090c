package core.http;

/**
 * Endpoint names of the VPN API, filled into the login URL template by the request builders.
 */
public interface ApiConfiguration {

    String getServersEndpoint();

    String getProtocolsEndpoint();
}
