package app.util;

import app.tunnel.Tunnel;

/**
 * A state the WireGuard backend reports for one tunnel.
 */
public final class StatusEvent {
    public final Tunnel tunnel;
    public final Tunnel.State state;

    public StatusEvent(Tunnel tunnel, Tunnel.State state) {
        this.tunnel = tunnel;
        this.state = state;
    }
}
