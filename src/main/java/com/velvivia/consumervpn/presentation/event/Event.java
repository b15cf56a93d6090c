/*
 * Base type for events sent through EventSubject. Nested subclasses such as the shared Idle
 * instance use the private constructor; other subclasses use the marker constructor.
 */
package com.velvivia.consumervpn.presentation.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A generic, empty class for reactive events
 */
public abstract class Event  {

    private Event() {}

    public Event(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends Event {
        public static final Idle instance = new Idle();
        private Idle() {}
    }
}
