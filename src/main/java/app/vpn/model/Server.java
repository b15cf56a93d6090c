package app.vpn.model;

import java.util.List;

import com.cyvano.vpn.http.api.model.json.JsonServerProtocol;

/** A VPN server of the server list, with its pop (location) and the protocols it offers. */
public interface Server {
    String getName();
    String getPop();
    String getCity();
    String getCountry();
    String getCountryCode();
    int getLat();
    int getLng();
    List<JsonServerProtocol> getProtocols();
}
