/*
 * Lets the dependency injection graph set the activity's navigator by writing its public field
 * directly. injectFeatureNavigator is the setter here, and it must run before the activity
 * navigates.
 */
package com.velvivia.consumervpn.presentation.features.settingsinformation;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import dagger.MembersInjector;

public final class SettingsInformationActivityMembersInjector implements MembersInjector<SettingsInformationActivity> {

    public static void injectFeatureNavigator(SettingsInformationActivity activity, FeatureNavigator featureNavigator) {
        activity.featureNavigator = featureNavigator;
    }

    @Override
    public void injectMembers(SettingsInformationActivity instance) {
        // Members are injected through injectFeatureNavigator
    }
}
