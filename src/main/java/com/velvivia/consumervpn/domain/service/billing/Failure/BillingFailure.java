package com.velvivia.consumervpn.domain.service.billing.Failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

/**
 * A failure of the billing service, as the login screen tells it apart.
 */
public class BillingFailure extends DomainFailure {

  public BillingFailure(String message) {
    super(message);
  }
}
