/*
 * Contract for the login screen's presenter. It carries credential submission, password edits,
 * Google login, and the forgot-password, login and retry buttons, on top of the generic Presenter
 * attach and release cycle.
 */
package com.velvivia.consumervpn.presentation.features.login;

import com.velvivia.consumervpn.presentation.ui.Presenter;

public interface LoginPresenter extends Presenter<LoginView> {
    void login(String username, String password);

    void onPasswordChanged(String password);

    void onGoogleLogin();

    void onForgotPasswordClicked();

    void onLoginClicked();

    void onRetryClicked();

    /**
     * Static bridges to Presenter.DefaultImpls, so Java implementations can reuse the shared
     * attach, detach and release behaviour.
     */
    final class LoginPresenterDefaults {
        public static void releaseIfAttached(LoginPresenter presenter) {
            Presenter.DefaultImpls.releaseIfAttached(presenter);
        }

        public static void detachView(LoginPresenter presenter) {
            Presenter.DefaultImpls.detachView(presenter);
        }

        public static void attachView(LoginPresenter presenter, LoginView view) {
            Presenter.DefaultImpls.attachView(presenter, view);
        }
    }
}
