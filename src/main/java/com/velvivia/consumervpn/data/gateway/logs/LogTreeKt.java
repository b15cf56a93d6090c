/*
 * Holds the SLF4J logger, named after LogTree, that LogTree writes to.
 */
package com.velvivia.consumervpn.data.gateway.logs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogTreeKt {
    static final Logger fileLogger = LoggerFactory.getLogger(LogTree.class);
}
