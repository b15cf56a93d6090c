/*
 * Data failure with a fixed no-network message; NetworkThrowableMapper returns it for a missing
 * network and for timeouts.
 */
package com.velvivia.consumervpn.data.failure;

public final class NetworkNotAvailableFailure extends DataFailure {

  public NetworkNotAvailableFailure() {
    super("No network available, check connection");
  }

}
