package app.tunnel;

import app.collections.Keyed;

import app.config.Config;
import app.util.NoOp;

import java.util.regex.Pattern;

public class Tunnel implements Keyed<String> {
    /**
     * Tunnel names allow 1 to 15 characters drawn from letters, digits and _ = + . -
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("[a-zA-Z0-9_=+.-]{1,15}");
    private TunnelManager manager;
    private Config config;
    private String name;
    private State state;
    private StateListener listener;

    /**
     * When no config is cached, this starts a fetch and still returns the current value, so the
     * first call can return null.
     */
    public Config getConfig() {
        if (config == null) manager.fetchConfig(this).c(NoOp.E);
        return config;
    }

    public m.a.n0.c<Config> observeConfig() {
        // The field is read once into a local, so the null check and the returned value always see
        // the same Config.
        final Config c = config;
        return c == null ? manager.fetchConfig(this) : m.a.n0.a.q(c);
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

    Config setConfig(final Config c) {
        return config = c;
    }

    /**
     * The field is assigned before the listener runs, so getState() inside onStateChanged returns
     * the new state.
     */
    State setState(State s) {
        if (s != State.UP) setErrorReason(null);

        state = s;
        if (listener != null) listener.onStateChanged(this, s);
        return s;
    }

    ErrorReason setErrorReason(ErrorReason r) {
        return r;
    }

    /**
     * Asking for the current state returns it at once, with no call to the manager.
     */
    public m.a.n0.c<State> requestState(final State s) {
        final State s1 = state;
        return s == s1 ? m.a.n0.a.q(s1) : manager.changeState(this, s);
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

        /**
         * Maps true to UP and false to DOWN; it never yields TOGGLE.
         */
        public static State of(boolean b) {
            return b ? UP : DOWN;
        }
    }
}
