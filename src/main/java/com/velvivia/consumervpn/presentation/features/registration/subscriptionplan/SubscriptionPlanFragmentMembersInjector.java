/*
 * Injects the scheduler provider into a SubscriptionSelectionFragment by writing its field
 * directly, calling the provider once per injectMembers call.
 */
package com.velvivia.consumervpn.presentation.features.registration.subscriptionplan;

import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionPlanFragmentMembersInjector implements MembersInjector<SubscriptionSelectionFragment>{

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public SubscriptionPlanFragmentMembersInjector(Provider<SchedulerProvider> schedulerProviderProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    @Override
    public void injectMembers(SubscriptionSelectionFragment instance) {
        injectSchedulerProvider(instance, schedulerProviderProvider.get());
    }

    public static void injectSchedulerProvider(
            SubscriptionSelectionFragment instance,
            SchedulerProvider schedulerProvider
    ) {
        // A direct field write, so the fragment's schedulerProvider field must be accessible from
        // this package.
        instance.schedulerProvider = schedulerProvider;
    }

}
