/*
 * Immutable value holding the two state codes, with value equality, hashing and a readable
 * toString. Instances are created only by the nested Builder, which refuses to build until both
 * codes are set.
 */
package com.cyvano.vpn.module.openvpn.api.service;

final class OpenVpnStateValue extends OpenVpnState {
  private final int vpnState;
  private final int detailedState;

  private OpenVpnStateValue(int vpnState, int detailedState) {
    this.vpnState = vpnState;
    this.detailedState = detailedState;
  }

  @Override public int getDetailedState() {
    return detailedState;
  }

  @Override public int getVpnState() {
    return vpnState;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any OpenVpnState, not just this class, and compares both codes through the
    // getters.
    if (o instanceof OpenVpnState) {
      OpenVpnState that = (OpenVpnState) o;
      return ((this.vpnState == that.getVpnState())) && ((this.detailedState
          == that.getDetailedState()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Folds the two codes with multiply and XOR; the multiplications can overflow and wrap, which
    // only mixes the bits further.
    int h = 1;
    h *= 1000003;
    h ^= this.vpnState;
    h *= 1000003;
    h ^= this.detailedState;
    return h;
  }

  @Override public String toString() {
    return "OpenVpnState{"
        + "vpnState=" + vpnState + ", "
        + "detailedState=" + detailedState
        + "}";
  }

  static final class Builder extends OpenVpnState.Builder {
    /**
     * Boxed so that null can mean the property was never set, which build() checks.
     */
    private Integer vpnState;
    private Integer detailedState;
    @Override public OpenVpnState build() {
      String missing = "";
      if (vpnState == null) {
        missing += " vpnState";
      }
      if (detailedState == null) {
        missing += " detailedState";
      }
      // With neither setter called, this throws "Missing required properties: vpnState
      // detailedState".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new OpenVpnStateValue(
          vpnState,
          detailedState);
    }

    @Override public OpenVpnState.Builder setDetailedState(int detailedState) {
      this.detailedState = detailedState;
      return this;
    }

    @Override public OpenVpnState.Builder setVpnState(int vpnState) {
      this.vpnState = vpnState;
      return this;
    }
  }
}
