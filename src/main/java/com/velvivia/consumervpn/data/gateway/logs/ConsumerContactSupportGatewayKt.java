/*
 * Holds a private constant with the mailto URI scheme prefix.
 */
package com.velvivia.consumervpn.data.gateway.logs;

public final class ConsumerContactSupportGatewayKt {
    private static final String MAILTO = "mailto:";
}
