package com.velvivia.consumervpn.data.gateway.logs;

import q.c.c;
import q.c.d;

public final class LogTreeKt {
    /**
     * Static, so every LogTree instance writes through this one logger.
     */
    static final c fileLogger = d.i(LogTree.class);
}
