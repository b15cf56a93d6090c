package com.velvivia.consumervpn.domain.model;

/**
 * The state of the VPN connection.
 */
public enum ConnectionState {
  DISCONNECTED,
  CONNECTING,
  CONNECTED
}
