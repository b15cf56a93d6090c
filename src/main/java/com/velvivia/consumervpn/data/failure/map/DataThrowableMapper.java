/*
 * Wraps any throwable that is neither a DomainFailure nor a DataFailure in UnknownErrorException,
 * keeping only its message; failures of either type pass through unchanged.
 */
package com.velvivia.consumervpn.data.failure.map;

import com.velvivia.consumervpn.data.failure.DataFailure;
import com.velvivia.consumervpn.data.failure.UnknownErrorException;
import com.velvivia.consumervpn.domain.failure.DomainFailure;

public class DataThrowableMapper implements ThrowableMapper {

  @Override public Throwable mapThrowable(Throwable throwable) {
    if (!(throwable instanceof DomainFailure) && !(throwable instanceof DataFailure)) {
      return new UnknownErrorException(throwable.getMessage());
    }

    return throwable;
  }
}
