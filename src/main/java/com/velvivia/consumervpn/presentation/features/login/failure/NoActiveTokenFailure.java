/*
 * Domain failure raised when no active purchase token can be found.
 */
package com.velvivia.consumervpn.presentation.features.login.failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

public final class NoActiveTokenFailure extends DomainFailure {
  public NoActiveTokenFailure() {
    super("No active purchase token found!");
  }
}
