/*
 * Shows the sign-in form and passes every input to the LoginPresenter, which answers through the
 * LoginView methods below. onCreate injects the activity, inflates the layout, fills both fields
 * from the intent extras and wires the sign-in, forgot-password and trial buttons, plus a watcher
 * that reports every password change. Each onResume calls onRetryClicked again, so the trial
 * button text is refreshed whenever the screen comes back. Results reach the user as Snackbars,
 * field errors, dialogs or a move to another screen.
 */
package com.velvivia.consumervpn.presentation.features.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.velvivia.consumervpn.domain.model.subscription.ActiveSubscriptionAccount;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionOffer;
import com.velvivia.consumervpn.presentation.base.view.BaseActivity;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.features.login.failure.GdataSupportDialogError;
import com.velvivia.consumervpn.presentation.mygdata.MyGdataDialogFragment;
import com.velvivia.consumervpn.presentation.navigation.ActivityNavigator;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.ui.support.SupportDialogFragment;

import javax.inject.Inject;

import de.gdata.vpn.R;

/**
 * Sign-in with the G DATA account's email address and password.
 */
public final class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    /**
     * The purchase screen is opened by this class name through setClassName, so the string must
     * match that class exactly.
     */
    static final String PURCHASE_ACTIVITY = "com.velvivia.consumervpn.presentation.features.registration.PurchaseActivity";

    /**
     * Set by the inject call in onCreate and used by navigateToMain.
     */
    @Inject
    public FeatureNavigator featureNavigator;

    private EditText username;
    private EditText password;
    private Button login;
    private View progress;
    private View progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before any listener is wired below, so featureNavigator is set before a
        // click can use it.
        Injector.INSTANCE.initViewComponent(this).inject(this);
        setContentView(R.layout.activity_login);
        username = findViewById(R.id.editTextUsername);
        password = findViewById(R.id.editTextPassword);
        login = findViewById(R.id.buttonLogin);
        progress = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progressTextBar);
        // Credentials handed over by the navigator (My G DATA dialog, purchase) are filled in.
        username.setText(getIntent().getStringExtra(ActivityNavigator.EXTRA_USERNAME));
        // A missing extra gives null, which setText shows as empty text.
        password.setText(getIntent().getStringExtra(ActivityNavigator.EXTRA_PASSWORD));
        // Both fields are read at click time, so any edit after they were filled in is included.
        login.setOnClickListener(v -> getPresenter().login(username.getText().toString(), password.getText().toString()));
        findViewById(R.id.buttonForgotPassword).setOnClickListener(v -> getPresenter().onForgotPasswordClicked());
        findViewById(R.id.button_start_trial).setOnClickListener(v -> getPresenter().onGoogleLogin());
        // Only afterTextChanged does work: after every edit the presenter receives the full
        // password text.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getPresenter().onPasswordChanged(s.toString());
            }
        });
    }

    @Override
    public void bindPresenter() {
        getPresenter().attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the trial length shown on the trial button.
        getPresenter().onRetryClicked();
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoginEnabled(boolean isEnabled) {
        login.setEnabled(isEnabled);
    }

    /**
     * text is a string resource id; null leaves the current progress text as it is and only
     * changes the visibility.
     */
    @Override
    public void progressTextDialogVisibility(boolean isVisible, Integer text) {
        progressText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (text != null) {
            ((TextView) findViewById(R.id.tvProgressText)).setText(text);
        }
    }

    @Override
    public void showSubscriptionOffer(SubscriptionOffer subscriptionOffer) {
        // Only an active subscription account fills in the email address; every offer shows the
        // same found message.
        if (subscriptionOffer instanceof ActiveSubscriptionAccount) {
            username.setText(((ActiveSubscriptionAccount) subscriptionOffer).getEmailAddress());
        }
        message(R.string.login_subscription_found);
    }

    @Override
    public void showNetworkError() {
        message(R.string.login_error_network);
    }

    @Override
    public void showGdataSupportDialog(GdataSupportDialogError gdataSupportDialogError) {
        // Only the error code goes to the dialog; the second argument is null.
        SupportDialogFragment.Companion.newErrorInstance(gdataSupportDialogError.getErrorCode(), null)
                .show(getSupportFragmentManager(), "consumer:GDataSupportDialogFragment");
    }

    /**
     * The text goes into the trial button's label through the login_start_trial_days format
     * string.
     */
    @Override
    public void showToast(String msg) {
        ((TextView) findViewById(R.id.button_start_trial)).setText(getString(R.string.login_start_trial_days, msg));
    }

    @Override
    public void showOfflineMessage() {
        message(R.string.login_error_offline);
    }

    @Override
    public void showTooManyRetries() {
        message(R.string.login_error_too_many_retries);
    }

    @Override
    public void showLoginSuccess() {
        message(R.string.login_success);
    }

    @Override
    public void navigateToMain() {
        featureNavigator.navigateToHome();
    }

    @Override
    public void showForgotPassword() {
        // Opens the forgot-password address from the resources in whatever app handles ACTION_VIEW
        // for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.forgot_password_url))));
    }

    @Override
    public void showSignUpScreen() {
        startActivity(new Intent().setClassName(this, PURCHASE_ACTIVITY));
    }

    @Override
    public void showEmailError() {
        username.setError(getString(R.string.login_error_email));
    }

    @Override
    public void showCredentialsDialog(String myGDataUrl, boolean isInAppStorePurchase, String email, String password) {
        // The dialog is tagged with its class name in the fragment manager.
        MyGdataDialogFragment.Factory.newInstance(myGDataUrl, isInAppStorePurchase, email, password)
                .show(getSupportFragmentManager(), MyGdataDialogFragment.class.getName());
    }

    @Override
    public void showPasswordError() {
        password.setError(getString(R.string.login_error_password));
    }

    /**
     * Clears only the password field's error, not the typed text.
     */
    @Override
    public void clearPassword() {
        password.setError(null);
    }

    /**
     * Every message uses the same long Snackbar anchored to the login layout.
     */
    private void message(int text) {
        Snackbar.make(findViewById(R.id.login_layout), text, Snackbar.LENGTH_LONG).show();
    }
}
