/*
 * Sets the splash activity's navigator for the dependency injection graph by assigning its public
 * field. This must happen before onSplashFinished or showLogin use it.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {

    public static void injectFeatureNavigator(SplashActivity activity, FeatureNavigator featureNavigator) {
        activity.featureNavigator = featureNavigator;
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Members are injected through injectFeatureNavigator
    }

}
