/*
 * Holds one server entry of the VPN API, filled through the package-private fields by its
 * JsonObjectMapper and read through the Server getters. Missing string fields stay null,
 * coordinates stay 0, and getProtocols returns null when the protocols key is missing or not an
 * array.
 */
package com.cyvano.vpn.http.api.model.json;

import java.util.List;

import app.vpn.model.Server;

/**
 * {"name", "pop", "city", "country", "country_code", "lat", "lng", "protocols": [{"id", "capacity"}]}
 */
public class JsonServer implements Server {
    String name;
    String pop;
    String city;
    String country;
    String countryCode;
    int lat;
    int lng;
    List<JsonServerProtocol> protocols;

    @Override public String getName() { return name; }
    @Override public String getPop() { return pop; }
    @Override public String getCity() { return city; }
    @Override public String getCountry() { return country; }
    @Override public String getCountryCode() { return countryCode; }
    @Override public int getLat() { return lat; }
    @Override public int getLng() { return lng; }
    @Override public List<JsonServerProtocol> getProtocols() { return protocols; }
}
