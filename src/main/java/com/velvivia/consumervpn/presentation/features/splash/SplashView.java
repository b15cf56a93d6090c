package com.velvivia.consumervpn.presentation.features.splash;

/**
 * View interface for the SplashActivity.
 *
 */
public interface SplashView {

    /**
     * Shows the login screen.
     */
    void showLogin();

    /**
     * Called when the splash screen has finished.
     */
    void onSplashFinished();
}
