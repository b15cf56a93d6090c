/*
 * Stateless singleton Consumer that casts each accepted object to StatusEvent and hands it to
 * TunnelManager.applyStatus; Tunnel.onStateChange feeds it.
 */
package app.tunnel;

import app.util.StatusEvent;

public final class StatusNotifier implements java.util.function.Consumer {
    public static final StatusNotifier INSTANCE = new StatusNotifier();

    private StatusNotifier() { }

    @Override
    public final void accept(final Object event) {
        // A non-StatusEvent argument throws ClassCastException here, before TunnelManager is
        // reached.
        TunnelManager.applyStatus((StatusEvent)event);
    }

    @Override
    public java.util.function.Consumer andThen(java.util.function.Consumer n) {
        return java.util.function.Consumer.super.andThen(n);
    }
}
