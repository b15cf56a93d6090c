/*
 * Dagger subcomponent that injects fields into the app's activities and fragments, using
 * ActivityModule bindings together with everything its parent components provide. Each inject
 * overload takes one concrete type. A class is filled only with the members visible from the
 * parameter type it is passed as, so a new screen needs its own overload if it declares injected
 * fields.
 */
package com.velvivia.consumervpn.presentation.di.component;

import com.velvivia.consumervpn.presentation.ui.common.ControllerFragment;
import com.velvivia.consumervpn.presentation.ui.common.ViewFragment;

import com.velvivia.consumervpn.presentation.di.factory.ActivityModule;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.registration.PurchaseActivity;
import com.velvivia.consumervpn.presentation.features.registration.purchase.PurchaseFragment;
import com.velvivia.consumervpn.presentation.features.registration.purchase2.ResubscriptionFragment;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionSelectionFragment;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationActivity;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;
import com.velvivia.consumervpn.presentation.mygdata.MyGdataDialogFragment;
import com.velvivia.consumervpn.presentation.settings.SettingsFragment;

import dagger.Subcomponent;

/**
 * Created through SessionSubcomponent.plus with an ActivityModule for one activity, so the
 * Activity and FeatureNavigator bindings seen here belong to that activity.
 */
@Subcomponent(modules = {ActivityModule.class})
public interface ActivitySubcomponent {

    void inject(SplashActivity activity);

    void inject(MyGdataDialogFragment fragment);

    void inject(LoginActivity activity);

    void inject(PurchaseActivity activity);

    void inject(SubscriptionSelectionFragment fragment);

    void inject(PurchaseFragment fragment);

    void inject(ResubscriptionFragment fragment);

    void inject(SettingsFragment fragment);

    void inject(SettingsInformationActivity activity);

    void inject(HomeActivity activity);

    // Base fragment types: a fragment without its own overload that is injected through one of
    // these gets only the members declared on the base type and its supertypes.
    void inject(ControllerFragment fragment);

    void inject(ViewFragment fragment);
}
