package com.velvivia.consumervpn.domain.model;

/**
 * The data moved through the VPN connection. No caller reads a member yet.
 */
public final class ConnectionStats {
}
