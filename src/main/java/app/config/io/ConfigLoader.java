/*
 * Contract for turning a key into a parsed WireGuard Config; any failure surfaces as an Exception.
 */
package app.config.io;

import com.wireguard.config.Config;

public interface ConfigLoader {
    Config loadConfig(String key) throws Exception;
}
