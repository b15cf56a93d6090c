/*
 * Holds one protocol entry of the VPN API, as parsed by its JsonObjectMapper, which sets the
 * package-private fields directly; the getters expose them through ProtocolInfo. Fields absent
 * from the JSON stay 0 or null.
 */
package com.cyvano.vpn.http.api.model.json;

import app.vpn.model.ProtocolInfo;

/** {"id", "name", "cipher", "port", "protocol", "hostname", "scramble_word"} */
public class JsonProtocol implements ProtocolInfo {
    int id;
    String name;
    String cipher;
    int port;
    String protocol;
    String hostname;
    String scrambleWord;

    @Override public int getId() { return id; }
    @Override public String getName() { return name; }
    @Override public String getCipher() { return cipher; }
    @Override public int getPort() { return port; }
    @Override public String getProtocol() { return protocol; }
    @Override public String getHostname() { return hostname; }
    @Override public String getScrambleWord() { return scrambleWord; }
}
