/*
 * Contract for turning a caught throwable into the one callers should see.
 */
package com.velvivia.consumervpn.data.failure.map;

public interface ThrowableMapper {

  Throwable mapThrowable(Throwable throwable);
}
