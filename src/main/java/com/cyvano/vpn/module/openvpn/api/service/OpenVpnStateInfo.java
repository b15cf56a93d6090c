/*
 * Read-only view of a VPN state as two integer codes.
 */
package com.cyvano.vpn.module.openvpn.api.service;

public interface OpenVpnStateInfo {
  int getVpnState();

  int getDetailedState();
}
