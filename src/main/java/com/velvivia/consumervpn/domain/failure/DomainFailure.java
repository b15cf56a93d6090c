package com.velvivia.consumervpn.domain.failure;

/**
 * A failure of the domain's rules, as opposed to one raised by the data layer.
 */
public class DomainFailure extends Failure {

  public DomainFailure(String message) {
    super(message);
  }
}
