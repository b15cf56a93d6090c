package com.velvivia.consumervpn.domain.model;

/**
 * A port number of a VPN server.
 */
public final class Port {

  private final int value;

  public Port(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public int getNumber() {
    return value;
  }
}
