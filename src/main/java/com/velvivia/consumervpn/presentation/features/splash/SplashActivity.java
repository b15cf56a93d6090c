/*
 * Startup screen whose SplashView callbacks move on either to home or to login through the
 * injected FeatureNavigator.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import android.os.Bundle;

import com.velvivia.consumervpn.presentation.base.view.BaseActivity;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import javax.inject.Inject;

/**
 * The activity displayed at app startup.
 */
public final class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    @Inject
    public FeatureNavigator featureNavigator;

    @Override
    public void bindPresenter() {
        getPresenter().attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.INSTANCE.initViewComponent(this).inject(this);
    }

    @Override
    public void onSplashFinished() {
        getFeatureNavigator().navigateToHome();
        // Finishes this activity and removes its task, so back navigation cannot return to the
        // splash.
        finishAndRemoveTask();
    }

    @Override
    public void showLogin() {
        // Mask 3 marks the first two arguments as defaulted, so the two nulls are placeholders and
        // are not the values sent to login.
        FeatureNavigator.FeatureNavigatorDefaults.navigateToLogin(getFeatureNavigator(), null, null, 3, null);
    }

    public final FeatureNavigator getFeatureNavigator() {
        return featureNavigator;
    }
}
