/*
 * Dagger module that holds one Activity and exposes it, along with a FeatureNavigator built on it,
 * to the ActivitySubcomponent.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Activity;

import com.velvivia.consumervpn.presentation.navigation.ActivityNavigator;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.Module;
import dagger.Provides;

@Module
public final class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
  public final Activity provideActivity() {
        return activity;
    }

    @Provides
  public final FeatureNavigator provideActivityNavigator(Activity activity) {
        return new ActivityNavigator(activity);
    }

}
