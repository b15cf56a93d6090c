/*
 * Protocol list wrapper; protocols is null when the key is missing or not an array.
 */
package com.cyvano.vpn.http.api.model.json;

import java.util.List;

/** {"protocols": [protocol, ...]} */
public class JsonProtocolList {
    List<JsonProtocol> protocols;

    public List<JsonProtocol> getProtocols() {
        return protocols;
    }
}
