/*
 * Is one of the two Location types the server-list code and VpnSdk tell apart with instanceof. It
 * is built either as a city with a country and a flag address, or as a named endpoint whose name
 * fills the city. Equality and hashing cover all five fields, while toString prints only the three
 * names.
 */
package app.servers.serialization;

import com.velvivia.consumervpn.domain.model.Location;

import java.util.Objects;

/**
 * A city of the server list, with its country's name and flag; or a named server's endpoint.
 */
public final class NamedServerEntry implements Location {

    private final String cityName;
    private final String countryName;
    private final String flagUrl;
    /**
     * host and port are set only by the endpoint constructor, and stay null and 0 for a city.
     */
    private String host;
    private int port;

    public NamedServerEntry(String cityName, String countryName, String flagUrl) {
        this.cityName = cityName;
        this.countryName = countryName;
        this.flagUrl = flagUrl;
    }

    /** A named server's endpoint: the name stands as its city. */
    public NamedServerEntry(String name, String host, int port) {
        // The country and the flag are null for an endpoint, so VpnSdk's city lookup sees only the
        // name.
        this(name, null, null);
        this.host = host;
        this.port = port;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NamedServerEntry)) {
            return false;
        }
        NamedServerEntry other = (NamedServerEntry) obj;
        // Two entries with the same city but different hosts or ports are not equal. For example,
        // ("A", "h1", 1) and ("A", "h2", 1) differ.
        return Objects.equals(cityName, other.cityName) && Objects.equals(countryName, other.countryName)
                && Objects.equals(flagUrl, other.flagUrl) && Objects.equals(host, other.host) && port == other.port;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cityName, countryName, flagUrl, host, port);
    }

    @Override
    public String toString() {
        // host and port are not printed, so two unequal endpoints can print the same text.
        return "NamedServerEntry(cityName=" + cityName + ", countryName=" + countryName + ", flagUrl=" + flagUrl + ')';
    }
}
