package com.velvivia.consumervpn.domain.model;

/**
 * A server of the server list: the location chosen to connect to.
 */
public final class Server {
  private final Location location;

  public Server(Location location) {
    this.location = location;
  }

  public Location getLocation() {
    return location;
  }
}
