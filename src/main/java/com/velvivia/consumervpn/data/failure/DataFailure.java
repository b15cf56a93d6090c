/*
 * Base type for failures raised by the data layer, carrying a message.
 */
package com.velvivia.consumervpn.data.failure;

import com.velvivia.consumervpn.domain.failure.Failure;

public class DataFailure extends Failure {

  public DataFailure(String message) {
    super(message);
  }
}
