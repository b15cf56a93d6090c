/*
 * Returns ActivityModule's held activity, throwing NullPointerException if the module holds null.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Activity;

import dagger.internal.Preconditions;

public final class ActivityProviderFactory {

  /** Proxies {@link ActivityModule#provideActivity()}. */
  public static Activity proxyProvideActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
