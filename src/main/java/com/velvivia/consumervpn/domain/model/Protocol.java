package com.velvivia.consumervpn.domain.model;

/**
 * The transport protocol of a connection.
 */
public enum Protocol {
  TCP("TCP"),
  UDP("UDP");

  private final String protocolName;

  Protocol(String protocolName) {
    this.protocolName = protocolName;
  }

  public String getProtocolName() {
    return protocolName;
  }
}
