/*
 * Function that stores its Config input on the held Tunnel and returns that same Config.
 */
package app.tunnel;

import com.wireguard.config.Config;

import java.util.function.Function;

public final class ConfigApplier implements Function {
    public final Tunnel tunnel;

    public ConfigApplier(final Tunnel tunnel) {
        this.tunnel = tunnel;
    }

    @Override
    public final Object apply(final Object config) {
        // Input that is not a Config throws ClassCastException before the tunnel is changed.
        return tunnel.setConfig((Config) config);
    }
}
