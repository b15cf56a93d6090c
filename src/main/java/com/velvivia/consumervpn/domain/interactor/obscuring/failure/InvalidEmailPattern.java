package com.velvivia.consumervpn.domain.interactor.obscuring.failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

/**
 * The text given to be masked is not an e-mail address of the expected form.
 */
public final class InvalidEmailPattern extends DomainFailure {

  public InvalidEmailPattern(String email) {
    super("Not a valid e-mail address: " + email);
  }
}
