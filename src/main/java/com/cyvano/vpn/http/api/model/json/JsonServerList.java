/*
 * Server list wrapper; getServers returns the list as held, or null if it was never set.
 */
package com.cyvano.vpn.http.api.model.json;

import java.util.List;

/** {"servers": [server, ...]} */
public class JsonServerList {
    List<JsonServer> servers;

    public List<JsonServer> getServers() {
        return servers;
    }
}
