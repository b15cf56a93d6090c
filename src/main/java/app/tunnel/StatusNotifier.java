package app.tunnel;

import app.util.StatusEvent;

import m.a.o0.g_2;

/**
 * Stateless singleton that forwards each status event to TunnelManager.
 */
public final class StatusNotifier implements m.a.o0.h_2 {
    public static final StatusNotifier INSTANCE = new StatusNotifier();

    private StatusNotifier() { }

    @Override
    public final void accept(final Object event) {
        TunnelManager.access$700((StatusEvent)event);
    }

    @Override
    public m.a.o0.h_2 andThen(m.a.o0.h_2 n) {
        return g_2.a(this, n);
    }
}
