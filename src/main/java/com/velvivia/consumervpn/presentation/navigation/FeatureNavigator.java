package com.velvivia.consumervpn.presentation.navigation;

/**
 * Moves between the app's screens.
 */
public interface FeatureNavigator {

    void navigateToLogin(String username, String password);

    void navigateToHome();

    void navigateToSettings();

    void navigateBack();

    void showAccount();

    void showLogoutScreen();

    void showLogin();

    void login(String username, String password);

    final class FeatureNavigatorDefaults {

        /**
         * Bit 1 of mask leaves username out and bit 2 password; both then default to null.
         */
        public static void navigateToLogin(FeatureNavigator navigator, String username, String password, int mask,
                Object marker) {
            if ((mask & 1) != 0) {
                username = null;
            }
            if ((mask & 2) != 0) {
                password = null;
            }
            navigator.navigateToLogin(username, password);
        }
    }
}
