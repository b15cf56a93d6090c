/*
 * Display operations the login presenter drives. They cover progress and dialogs, error and
 * offline messages, field errors, navigation to other screens, and a credentials dialog that
 * carries an account URL and purchase details.
 */
package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.features.login.failure.GdataSupportDialogError;

public interface LoginView {
    void hideProgress();

    void setLoginEnabled(boolean isEnabled);

    /**
     * text may be null. The defaults helper below passes null when the caller omits the text.
     */
    void progressTextDialogVisibility(boolean isVisible, Integer text);

    void showSubscriptionOffer(com.velvivia.consumervpn.domain.model.subscription.SubscriptionOffer subscriptionOffer);

    void showNetworkError();

    void showGdataSupportDialog(GdataSupportDialogError gdataSupportDialogError);

    void showToast(String msg);

    void showOfflineMessage();

    void showTooManyRetries();

    void showProgress();

    void showLoginSuccess();

    void navigateToMain();

    void showForgotPassword();

    void showSignUpScreen();

    void showEmailError();

    void showCredentialsDialog(String myGDataUrl, boolean isInAppStorePurchase, String email, String password);

    void showPasswordError();

    void clearPassword();

    final class LoginViewDefaults {
        /**
         * Bit 2 of mask means text was omitted, and it is then replaced with null. Bit 1 belongs
         * to isVisible and is ignored here, since a primitive cannot be cleared. A non-null obj
         * marks an unsupported super call and throws before the view is touched.
         */
        public static void progressTextDialogVisibility(LoginView view, boolean isVisible, Integer text, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: progressTextDialogVisibility");
            }
            if ((mask & 2) != 0) {
                text = null;
            }
            view.progressTextDialogVisibility(isVisible, text);
        }
    }
}
