package com.velvivia.consumervpn.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvivia.consumervpn.presentation.mygdata.MyGdataDialogFragment;

/**
 * Starts the screens from the activity it holds. Screens of other features are named by class
 * name, so the navigator does not depend on their code.
 */
public final class ActivityNavigator implements FeatureNavigator {

    public static final String EXTRA_USERNAME = "EXTRA_USERNAME";
    public static final String EXTRA_PASSWORD = "EXTRA_PASSWORD";

    static final String LOGIN_ACTIVITY = "com.velvivia.consumervpn.presentation.features.login.LoginActivity";
    static final String HOME_ACTIVITY = "com.velvivia.consumervpn.presentation.features.home.HomeActivity";
    static final String SETTINGS_ACTIVITY = "com.velvivia.consumervpn.presentation.owner.presenter.PresenterOwnerActivity";
    static final String LOGOUT_DIALOG = "com.velvivia.consumervpn.presentation.logout.LogoutDialogFragment";
    static final String PURCHASE_ACTIVITY = "com.velvivia.consumervpn.presentation.features.registration.PurchaseActivity";

    // The keys PurchaseActivity reads a resubscription's flag and account from.
    static final String IS_RESUBSCRIPTION_KEY = "IS_RESUBSCRIPTION_KEY";
    static final String RESUBSCRIPTION_USERNAME_KEY = "RESUBSCRIPTION_USERNAME_KEY";
    static final String RESUBSCRIPTION_PASSWORD_KEY = "RESUBSCRIPTION_PASSWORD_KEY";

    private final Activity activity;

    public ActivityNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Login and home start a fresh task, so the screens before them are gone.
     */
    @Override
    public void navigateToLogin(String username, String password) {
        Intent intent = newTaskIntent(LOGIN_ACTIVITY);
        if (username != null) {
            intent.putExtra(EXTRA_USERNAME, username);
        }
        if (password != null) {
            intent.putExtra(EXTRA_PASSWORD, password);
        }
        activity.startActivity(intent);
    }

    @Override
    public void navigateToHome() {
        activity.startActivity(newTaskIntent(HOME_ACTIVITY));
    }

    /**
     * Home opens the settings. Settings lie under the other screens opened from them, so closing
     * one of those shows them again.
     */
    @Override
    public void navigateToSettings() {
        if (activity.getClass().getName().equals(HOME_ACTIVITY)) {
            activity.startActivity(new Intent().setClassName(activity, SETTINGS_ACTIVITY));
        } else {
            activity.finish();
        }
    }

    @Override
    public void navigateBack() {
        activity.onBackPressed();
    }

    @Override
    public void showAccount() {
        MyGdataDialogFragment.Factory.newInstance(null, false, null, null)
                .show(fragmentManager(), MyGdataDialogFragment.class.getName());
    }

    @Override
    public void showLogoutScreen() {
        FragmentManager fragmentManager = fragmentManager();
        DialogFragment dialog = (DialogFragment) fragmentManager.getFragmentFactory()
                .instantiate(activity.getClassLoader(), LOGOUT_DIALOG);
        dialog.show(fragmentManager, LOGOUT_DIALOG);
    }

    @Override
    public void showLogin() {
        navigateToLogin(null, null);
    }

    /**
     * The account was bought in the app and has expired: the purchase screen subscribes it again,
     * and the licence check of the new purchase names this account.
     */
    @Override
    public void login(String username, String password) {
        activity.startActivity(new Intent().setClassName(activity, PURCHASE_ACTIVITY)
                .putExtra(IS_RESUBSCRIPTION_KEY, true)
                .putExtra(RESUBSCRIPTION_USERNAME_KEY, username)
                .putExtra(RESUBSCRIPTION_PASSWORD_KEY, password));
    }

    private Intent newTaskIntent(String className) {
        return new Intent().setClassName(activity, className)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private FragmentManager fragmentManager() {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }
}
