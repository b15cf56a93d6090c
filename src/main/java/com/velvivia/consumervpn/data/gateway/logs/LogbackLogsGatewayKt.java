/*
 * The relative log file path that LogbackLogsGateway appends to its directory.
 */
package com.velvivia.consumervpn.data.gateway.logs;

public final class LogbackLogsGatewayKt {
    public static final String LOG_LOCATION = "/log/local_diagnostics.log";
}
