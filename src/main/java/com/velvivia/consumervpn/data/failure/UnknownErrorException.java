/*
 * Data failure for errors of no specific type; the no-argument form passes a null message.
 */
package com.velvivia.consumervpn.data.failure;

public final class UnknownErrorException extends DataFailure {

  public UnknownErrorException() {
    this(null);
  }

  public UnknownErrorException(String message) {
    super(message);
  }
}
