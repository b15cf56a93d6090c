package com.velvivia.consumervpn.presentation.di.component;

import com.velvivia.consumervpn.presentation.di.factory.ActivityModule;
import com.velvivia.consumervpn.presentation.features.about.AboutActivity;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.home.main.HomeFragment;
import com.velvivia.consumervpn.presentation.features.home.menu.HomeMenuFragment;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.registration.PurchaseActivity;
import com.velvivia.consumervpn.presentation.features.registration.purchase.PurchaseFragment;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionSelectionFragment;
import com.velvivia.consumervpn.presentation.features.registration.purchase2.ResubscriptionFragment;
import com.velvivia.consumervpn.presentation.features.settingsinformation.SettingsInformationActivity;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;
import com.velvivia.consumervpn.presentation.screens.account.ProfileFragment;
import com.velvivia.consumervpn.presentation.screens.account.SupportFragment;
import com.velvivia.consumervpn.presentation.screens.dialog.MyAccountDialogFragment;
import com.velvivia.consumervpn.presentation.settings.SettingsFragment;

import dagger.Subcomponent;

/**
 * One instance per ActivityModule, so Activity and FeatureNavigator resolve to the activity that
 * module holds. Fragments injected here get their host activity's bindings.
 */
@Subcomponent(modules = {ActivityModule.class})
public interface ActivitySubcomponent {

    // Members injection follows the declared parameter type. A subclass passed in only gets the
    // fields this type declares. Each new screen needs its own method.
    void injectSplashActivity(SplashActivity activity);

    void injectLoginActivity(LoginActivity activity);

    void injectHomeActivity(HomeActivity activity);

    void injectSettingsInformationActivity(SettingsInformationActivity activity);

    void injectAboutActivity(AboutActivity activity);

    void injectPurchaseActivity(PurchaseActivity activity);

    void injectSettingsFragment(SettingsFragment fragment);

    void injectHomeFragment(HomeFragment fragment);

    void injectSupportFragment(SupportFragment fragment);

    void injectProfileFragment(ProfileFragment fragment);

    void injectMyAccountDialogFragment(MyAccountDialogFragment fragment);

    void injectHomeMenuFragment(HomeMenuFragment fragment);

    void injectPurchaseFragment(PurchaseFragment fragment);

    void injectSubscriptionSelectionFragment(SubscriptionSelectionFragment fragment);

    void injectResubscriptionFragment(ResubscriptionFragment fragment);

}
