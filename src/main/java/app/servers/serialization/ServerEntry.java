/*
 * Is the country kind of Location, which VpnSdk looks up by country name. The endpoint constructor
 * leaves the country and the flag null. Equality and hashing include host and port, while toString
 * does not.
 */
package app.servers.serialization;

import com.velvivia.consumervpn.domain.model.Location;

import java.util.Objects;

/**
 * A country of the server list: its name and the address of its flag; or a server's endpoint.
 */
public final class ServerEntry implements Location {

    private final String countryName;
    private final String flagUrl;
    /**
     * Are null and 0 unless the endpoint constructor set them.
     */
    private String host;
    private int port;

    public ServerEntry(String countryName, String flagUrl) {
        this.countryName = countryName;
        this.flagUrl = flagUrl;
    }

    /** A server's endpoint, without a country. */
    public ServerEntry(String host, int port) {
        // With a null country, VpnSdk's server query receives a null country name for this entry.
        this(null, null);
        this.host = host;
        this.port = port;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServerEntry)) {
            return false;
        }
        ServerEntry other = (ServerEntry) obj;
        // Only another ServerEntry can be equal, never a NamedServerEntry with the same country.
        return Objects.equals(countryName, other.countryName) && Objects.equals(flagUrl, other.flagUrl)
                && Objects.equals(host, other.host) && port == other.port;
    }

    @Override
    public int hashCode() {
        return Objects.hash(countryName, flagUrl, host, port);
    }

    @Override
    public String toString() {
        // host and port are left out, so distinct endpoints can print identically.
        return "ServerEntry(countryName=" + countryName + ", flagUrl=" + flagUrl + ')';
    }
}
