package app.tunnel;

import app.config.Config;

import m.a.o0.j_2;

public final class ConfigApplier implements j_2 {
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
