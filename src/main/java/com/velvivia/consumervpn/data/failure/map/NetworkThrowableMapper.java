/*
 * Turns NoNetworkException and SocketTimeoutException into NetworkNotAvailableFailure, dropping
 * the original. Every other throwable goes to DataThrowableMapper, so unknown errors still become
 * UnknownErrorException.
 */
package com.velvivia.consumervpn.data.failure.map;

import com.velvivia.consumervpn.data.failure.NetworkNotAvailableFailure;

import j.d.b.a.NoNetworkException;

import java.net.SocketTimeoutException;

public class NetworkThrowableMapper extends DataThrowableMapper {

  @Override public Throwable mapThrowable(Throwable throwable) {
    if (throwable instanceof NoNetworkException) {
      return new NetworkNotAvailableFailure();
    } else if (throwable instanceof SocketTimeoutException) {
      return new NetworkNotAvailableFailure();
    }

    return super.mapThrowable(throwable);
  }
}
