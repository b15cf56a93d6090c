/*
 * Creates tunnels that start down and call back into this manager, which loads a tunnel's
 * configuration into a future and asks the backend to change a tunnel's state once that
 * configuration is observed, storing the state the backend returns on the tunnel.
 */
package app.tunnel;

import com.wireguard.android.backend.Backend;
import com.wireguard.config.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import app.config.io.ConfigLoader;
import app.util.StatusEvent;

/**
 * Makes tunnels, loads their configurations and brings them up and down through the WireGuard
 * backend.
 */
public final class TunnelManager {
    private final Backend backend;
    private final ConfigLoader configLoader;

    public TunnelManager(Backend backend, ConfigLoader configLoader) {
        this.backend = backend;
        this.configLoader = configLoader;
    }

    public Tunnel create(String name) {
        return new Tunnel(this, name, Tunnel.State.DOWN);
    }

    @SuppressWarnings("unchecked")
    CompletionStage<Config> fetchConfig(Tunnel tunnel) {
        CompletableFuture<Config> loaded = new CompletableFuture<>();
        // The loader runs synchronously here, and its exception becomes an exceptionally completed
        // future, so callers see the failure through the stage rather than as a throw.
        try {
            loaded.complete(configLoader.loadConfig(tunnel.getName()));
        } catch (Exception e) {
            loaded.completeExceptionally(e);
        }
        return loaded.thenApply(new ConfigApplier(tunnel));
    }

    /**
     * Sets the state the backend reported on its tunnel; StatusNotifier hands each report here.
     */
    static void applyStatus(StatusEvent event) {
        event.tunnel.setState(event.state);
    }

    CompletionStage<Tunnel.State> changeState(Tunnel tunnel, Tunnel.State state) {
        return tunnel.observeConfig().thenApply(config -> {
            try {
                // Both state enums are matched by constant name, so each app state needs a
                // same-named backend state; a mismatch throws inside the try and fails the stage.
                com.wireguard.android.backend.Tunnel.State result = backend.setState(tunnel,
                        com.wireguard.android.backend.Tunnel.State.valueOf(state.name()), config);
                return tunnel.setState(Tunnel.State.valueOf(result.name()));
            } catch (Exception e) {
                throw new java.util.concurrent.CompletionException(e);
            }
        });
    }
}
