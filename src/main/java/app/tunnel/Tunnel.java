/*
 * Holds one named tunnel's state and its cached Config for a TunnelManager. Config loads and state
 * changes go through the manager, which answers with CompletionStages. Backend state reports
 * arrive in onStateChange, become a StatusEvent and reach TunnelManager.applyStatus through
 * StatusNotifier.
 */
package app.tunnel;

import app.collections.Keyed;

import com.wireguard.config.Config;
import app.util.NoOp;
import app.util.StatusEvent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.regex.Pattern;

public class Tunnel implements Keyed<String>, com.wireguard.android.backend.Tunnel {
    /**
     * Matches 1 to 15 characters from ASCII letters, digits, underscore, equals, plus, dot and
     * hyphen.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("[a-zA-Z0-9_=+.-]{1,15}");
    private TunnelManager manager;
    private Config config;
    private String name;
    private State state;
    private StateListener listener;

    Tunnel(TunnelManager manager, String name, State state) {
        this.manager = manager;
        this.name = name;
        this.state = state;
    }

    public Config getConfig() {
        // With no cached config, the fetch is started but not awaited, so this call returns null.
        if (config == null) manager.fetchConfig(this).whenComplete(NoOp.E);
        return config;
    }

    public CompletionStage<Config> observeConfig() {
        // Reading the field once keeps the null check and the returned value consistent if
        // setConfig runs in between.
        final Config cached = config;
        return cached == null ? manager.fetchConfig(this) : CompletableFuture.completedFuture(cached);
    }

    @Override
    public String getKey() {
        return name;
    }

    public String getName() {
        return name;
    }

    public State getState() {
        return state;
    }

    Config setConfig(final Config config) {
        return this.config = config;
    }

    State setState(State newState) {
        if (newState != State.UP) setErrorReason(null);

        // State is stored before the listener fires, so a listener calling getState sees newState.
        state = newState;
        if (listener != null) listener.onStateChanged(this, newState);
        return newState;
    }

    ErrorReason setErrorReason(ErrorReason reason) {
        return reason;
    }

    public CompletionStage<State> requestState(final State requested) {
        final State current = state;
        // Asking for the current state completes at once without calling the manager.
        return requested == current ? CompletableFuture.completedFuture(current) : manager.changeState(this, requested);
    }

    /**
     * The WireGuard backend reports the tunnel's state here; StatusNotifier passes it to TunnelManager.
     */
    @Override
    public void onStateChange(com.wireguard.android.backend.Tunnel.State newState) {
        // valueOf maps by constant name and throws IllegalArgumentException for any backend state
        // other than DOWN, TOGGLE or UP.
        StatusNotifier.INSTANCE.accept(new StatusEvent(this, State.valueOf(newState.name())));
    }

    public interface StateListener {
        void onStateChanged(Tunnel tunnel, State newState);
    }

    public static class ErrorReason {
    }

    public enum State {
        DOWN,
        TOGGLE,
        UP;

        public static State of(boolean up) {
            return up ? UP : DOWN;
        }
    }
}
