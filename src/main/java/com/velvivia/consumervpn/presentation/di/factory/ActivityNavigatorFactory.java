/*
 * Calls ActivityModule.provideActivityNavigator directly and turns a null result into a
 * NullPointerException carrying the message below.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Activity;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.internal.Preconditions;

public final class ActivityNavigatorFactory {

  /** Proxies {@link ActivityModule#provideActivityNavigator(Activity)}. */
  public static FeatureNavigator proxyProvide(ActivityModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.provideActivityNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
