package com.velvivia.consumervpn.domain.model;

/**
 * The settings the VPN connection runs with. No caller reads a member yet.
 */
public final class VpnSettings {
}
