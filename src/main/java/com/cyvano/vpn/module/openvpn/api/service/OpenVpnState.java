/*
 * Abstract VPN state with a builder; disconnected() gives a builder preset for the disconnected
 * state.
 */
package com.cyvano.vpn.module.openvpn.api.service;

import vpn.resources.R;

public abstract class OpenVpnState implements OpenVpnStateInfo {

  /**
   * Returns the builder without building it, so a caller can change either value before calling
   * build().
   */
  public static OpenVpnState.Builder disconnected() {
    return new OpenVpnStateValue.Builder().setVpnState(0)
        .setDetailedState(R.string.vpn_api_state_disconnected);
  }

  public static abstract class Builder {
    public abstract OpenVpnState.Builder setVpnState(int val);

    public abstract OpenVpnState.Builder setDetailedState(int val);

    public abstract OpenVpnState build();
  }
}
