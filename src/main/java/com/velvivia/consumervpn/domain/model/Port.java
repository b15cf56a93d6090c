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

  @Override
  public boolean equals(Object other) {
    return other instanceof Port && ((Port) other).value == value;
  }

  @Override
  public int hashCode() {
    return value;
  }
}
