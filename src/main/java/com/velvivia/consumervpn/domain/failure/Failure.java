package com.velvivia.consumervpn.domain.failure;

/**
 * Base class of the app's failures: what went wrong, told apart by type.
 */
public class Failure extends RuntimeException {

  public Failure(String message) {
    super(message);
  }
}
