package com.velvivia.consumervpn.domain.model;

/**
 * The VPN protocol a connection uses.
 */
public enum VpnProtocol {
  OPENVPN,
  IKEV2
}
