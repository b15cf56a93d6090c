/*
 * Dagger members injector that sets the featureNavigator and schedulerProvider fields of a
 * PurchaseFragment. injectMembers takes one value from each Provider and assigns it through the
 * two static helpers, which can also be called directly with instances already in hand.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseMembersInjector implements MembersInjector<PurchaseFragment> {
    private final Provider<FeatureNavigator> featureNavigatorProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public PurchaseMembersInjector(
            Provider<FeatureNavigator> featureNavigatorProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        this.featureNavigatorProvider = featureNavigatorProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    @Override
    public void injectMembers(PurchaseFragment instance) {
        // get() runs on every injection, so whether the fragment gets a shared or a new instance
        // depends on how the binding is scoped.
        injectFeatureNavigator(instance, featureNavigatorProvider.get());
        injectSchedulerProvider(instance, schedulerProviderProvider.get());
    }

    public static void injectFeatureNavigator(PurchaseFragment instance, FeatureNavigator featureNavigator) {
        instance.featureNavigator = featureNavigator;
    }

    public static void injectSchedulerProvider(PurchaseFragment instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }
}
