package app.tunnel;

import com.wireguard.config.Config;

import java.util.function.Function;

public final class ConfigApplier implements Function {
    public final Tunnel config;

    public ConfigApplier(final Tunnel t) {
        config = t;
    }

    /**
     * Stores the argument on the tunnel and returns that same Config. A non-Config argument throws
     * ClassCastException.
     */
    @Override
    public final Object apply(final Object c) {
        return config.setConfig((Config) c);
    }
}
