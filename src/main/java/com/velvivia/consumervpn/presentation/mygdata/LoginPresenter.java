/*
 * Passes login credentials on to FeatureNavigator and opens account URLs through BrowserNavigator.
 */
package com.velvivia.consumervpn.presentation.mygdata;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

public final class LoginPresenter {

    private final BrowserNavigator navigator;
    private final FeatureNavigator featureNavigator;


    public LoginPresenter(BrowserNavigator navigator, FeatureNavigator featureNavigator) {
        this.navigator = navigator;
        this.featureNavigator = featureNavigator;
    }

    public void login(String username, String password) {
        featureNavigator.login(username, password);
    }

    public void openAccountUrl(String myGDATAUrl) {
        // The navigator is read into a local and null-checked, so a presenter built without one
        // ignores openAccountUrl.
        BrowserNavigator currentNavigator = navigator;
        if (currentNavigator != null) {
            currentNavigator.openUrl(myGDATAUrl);
        }
    }

}
