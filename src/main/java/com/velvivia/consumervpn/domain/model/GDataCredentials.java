package com.velvivia.consumervpn.domain.model;

/**
 * The user name and password of a G DATA account.
 */
public final class GDataCredentials {

  private final String username;
  private final String password;

  public GDataCredentials(String username, String password) {
    this.username = username;
    this.password = password;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }
}
