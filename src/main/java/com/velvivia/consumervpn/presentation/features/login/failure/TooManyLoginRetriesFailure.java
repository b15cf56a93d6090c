/*
 * Presentation failure signalling that the login retry count was exceeded.
 */
package com.velvivia.consumervpn.presentation.features.login.failure;

import com.velvivia.consumervpn.presentation.failure.PresentationFailure;

public final class TooManyLoginRetriesFailure extends PresentationFailure {
  public TooManyLoginRetriesFailure() {
    super("Too many login retries. Count exceeded.");
  }
}
