package com.velvivia.consumervpn.presentation.features.login;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.failure.NetworkNotAvailableFailure;
import com.velvivia.consumervpn.data.failure.UnknownErrorException;
import com.velvivia.consumervpn.data.gateway.authentication.failure.VelviviaAccountExpiredFailure;
import com.velvivia.consumervpn.data.gateway.billing.GoogleBillingServerStatus;
import com.velvivia.consumervpn.data.gateway.billing.failure.BillingClientConnectionFailure;
import com.velvivia.consumervpn.data.gateway.billing.failure.QuerySubscriptionsFailure;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.model.subscription.ActiveSubscriptionAccount;
import com.velvivia.consumervpn.domain.service.authentication.failure.TooManyFailedAttemptsFailure;
import com.velvivia.consumervpn.domain.service.billing.Failure.BillingFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.ExpiredGDataAccountFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.InvalidGDataAccountFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.NoVPNAvailableGDataAccountFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.VelviviaAccountCreatedFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.VelviviaAccountNotCreatedFailure;
import com.velvivia.consumervpn.presentation.features.login.failure.GdataSupportDialogError;
import com.velvivia.consumervpn.presentation.features.login.failure.NoActiveTokenFailure;
import com.velvivia.consumervpn.presentation.features.login.failure.TooManyLoginRetriesFailure;
import com.velvivia.consumervpn.presentation.util.RxExtensions;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.server.ServerStore;
import app.billing.service.BillingService;
import app.common.core.domain.service.account.PartnerAccountService;
import app.common.core.extension.rx.ErrorMappingUtils;

import de.gdata.vpn.R;

import java.util.concurrent.TimeUnit;

import l.a.e0.c;
import l.a.h_2;
import l.a.n0.b;

import n.u.j_2;

import timber.log.Timber;

/**
 * Drives the login screen: plain login, the linking fallback, account-creation retries, and
 * restoring an existing in-app subscription account. Every view call is null-checked because view
 * stays null until attachView.
 */
public final class LoginPresenterImpl implements LoginPresenterDefaults {
    private final ServerStore userAuthenticationService;
    private final PartnerAccountService gDataAccountService;
    private final SchedulerProvider schedulerProvider;
    private final BillingService billingService;

    private final l.a.e0.a compositeDisposable = new l.a.e0.a();
    /**
     * Shown in this order by nextProgressStep, wrapping back to the first entry after the seventh.
     */
    private final Integer[] progressMessages = {
            R.string.progress_step_connection_detail,
            R.string.progress_step_encrypting_credentials,
            R.string.progress_step_securing_connection,
            R.string.progress_step_server_list,
            R.string.progress_step_port_forwarding,
            R.string.progress_step_protocols,
            R.string.progress_step_make_sure
    };

    private LoginView view;
    private b<ActiveSubscriptionAccount> activeSubscriptionSubject;
    /**
     * The starting value must report isDisposed() as true, or the guard in login() would block the
     * first attempt; the same holds for accountCreationDisposable.
     */
    private l.a.e0.b loginDisposable = c.a();
    private l.a.e0.b accountCreationDisposable = c.a();
    /**
     * Kept in 0..6 by the modulo in nextProgressStep. It is never reset, so a later
     * account-creation run continues where the last one stopped.
     */
    private int progressIndex;

    public LoginPresenterImpl(ServerStore userAuthenticationService,
                              PartnerAccountService gDataAccountService,
                              SchedulerProvider schedulerProvider,
                              BillingService billingService) {
        this.userAuthenticationService = userAuthenticationService;
        this.gDataAccountService = gDataAccountService;
        this.schedulerProvider = schedulerProvider;
        this.billingService = billingService;
    }

    @Override
    public void bindView(LoginView view) {
        LoginPresenterDefaults.DefaultImpls.bindView(this, view);
    }

    @Override
    public void onEmailChanged(String password) {
        if (password.length() > 0 && password.length() < 3) {
            if (getView() != null) {
                getView().showProgress();
            }
        } else {
            if (getView() != null) {
                getView().clearPassword();
            }
        }
    }

    @Override
    public void onRetryClicked() {
        compositeDisposable.c(billingService.observeSubscriptionSkus()
                .B(schedulerProvider.io())
                .w(schedulerProvider.mainThread())
                .z(skuDetails -> {
                    LoginView currentView = getView();
                    if (currentView != null) {
                        currentView.showToast(new FreeTrialPeriodParser().convertToDays(
                                ((SkuDetails) skuDetails.get(0)).getFreeTrialPeriod()));
                    }
                }, throwable -> {
                    (throwable instanceof BillingClientConnectionFailure ?
                            GoogleBillingServerStatus.ERROR_GOOGLE_CONNECTION :
                            throwable instanceof QuerySubscriptionsFailure ?
                                    GoogleBillingServerStatus.ERROR_SKU_DETAILS :
                                    GoogleBillingServerStatus.ERROR_DEFAULT).getErrorCode();

                    LoginView currentView = getView();
                    if (currentView != null) {
                        currentView.showOfflineMessage();
                    }

                    LoginView currentView1 = getView();
                    if (currentView1 != null) {
                        currentView1.showLoginSuccess();
                    }

                    Timber.e("Error while loading price details from Google servers.");
                }));
    }

    @Override
    public void onGoogleLogin() {
        if (getView() != null) {
            getView().setLoginEnabled(true);
        }

        // The subject only exists between start() and release(). Outside that window nothing is
        // looked up, and login stays enabled.
        if (activeSubscriptionSubject != null) {
            // Only the first account is used. The timeout caps how long the button waits for
            // start()'s lookup; a timeout error ends in the placeholder branch like any other
            // failure.
            compositeDisposable.c(activeSubscriptionSubject.take(1)
                    .timeout(400, TimeUnit.MILLISECONDS)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(activeUserAccount -> {
                        CharSequence username = activeUserAccount.getUsername();
                        CharSequence emailAddress = activeUserAccount.getEmailAddress();
                        // Both fields must be non-empty to offer the subscription screen; an
                        // account missing either goes to the main placeholder instead.
                        if (username != null && username.length() != 0
                                && emailAddress != null && emailAddress.length() != 0) {
                            Timber.d("Opening already purchases view for active customer account.");
                            if (getView() != null) {
                                getView().setLoginEnabled(false);
                            }
                            if (getView() != null) {
                                getView().showSubscriptionOffer(activeUserAccount);
                            }
                        } else {
                            Timber.e("Existing Account has no valid username or email address: " + activeUserAccount);
                            if (getView() != null) {
                                getView().setLoginEnabled(false);
                            }
                            if (getView() != null) {
                                getView().showNavigateToMainPlaceholder();
                            }
                        }
                    }, throwable -> {
                        if (throwable instanceof BillingFailure || throwable instanceof BillingClientConnectionFailure) {
                            Timber.e(throwable, "Error loading active purchases for customer.");
                        } else if (throwable instanceof NoActiveTokenFailure) {
                            Timber.d("Starting sign up process for new customer.");
                        } else {
                            Timber.e(throwable);
                        }

                        if (getView() != null) {
                            getView().setLoginEnabled(false);
                        }
                        if (getView() != null) {
                            getView().showNavigateToMainPlaceholder();
                        }
                    }));
        }
    }

    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }

    @Override
    public LoginView getView() {
        return view;
    }

    @Override
    public void start() {
        // A fresh subject on every start(), because release() completes the previous one and nulls
        // the field.
        activeSubscriptionSubject = b.g();

        compositeDisposable.c(billingService.observeActiveSubscriptions()
                .o(purchases -> {
                    String token = j_2.x(purchases.getActiveTokens());
                    // No active token means there is nothing to fetch. The failure is forwarded
                    // through the subject so onGoogleLogin can route to sign-up.
                    if (token == null) {
                        throw sneakyThrow(new NoActiveTokenFailure());
                    }
                    return gDataAccountService.fetchAccount(token)
                            .v(response -> new ActiveSubscriptionAccount(
                                    token,
                                    purchases.getPurchaseType(),
                                    response.getUsername(),
                                    response.getEmailAddress()));
                })
                .B(schedulerProvider.io())
                .w(schedulerProvider.computation())
                .z(account -> {
                    // The field is read once into a local because release() may null it between
                    // the check and the use.
                    b<ActiveSubscriptionAccount> subject = activeSubscriptionSubject;
                    if (subject != null) {
                        subject.onNext(account);
                    }
                }, throwable -> {
                    // Both branches forward the error to the subject; they differ only in that the
                    // expected no-token case is not logged.
                    if (throwable instanceof NoActiveTokenFailure) {
                        b<ActiveSubscriptionAccount> subject = activeSubscriptionSubject;
                        if (subject != null) {
                            subject.onError(throwable);
                        }
                    } else {
                        Timber.e(throwable);
                        b<ActiveSubscriptionAccount> subject = activeSubscriptionSubject;
                        if (subject != null) {
                            subject.onError(throwable);
                        }
                    }
                }));
        if (getView() != null) {
            getView().setLoginEnabled(RxExtensions.isActive(loginDisposable));
        }
    }

    @Override
    public void release() {
        billingService.clearPurchases();
        compositeDisposable.d();
        loginDisposable.dispose();
        accountCreationDisposable.dispose();

        if (activeSubscriptionSubject != null) {
            // Completing before nulling lets any onGoogleLogin subscription still waiting on the
            // subject finish instead of waiting for its timeout.
            activeSubscriptionSubject.onComplete();
        }

        activeSubscriptionSubject = null;

        LoginPresenterDefaults.DefaultImpls.release(this);
    }

    @Override
    public void onRelease() {
        LoginPresenterDefaults.DefaultImpls.onRelease(this);
    }

    @Override
    public void login(String username, String password) {
        if (getView() != null) {
            getView().showNetworkError();
        }

        // Worked cases: a password of "ab" takes this branch; username "x" with "abc" proceeds; an
        // empty username or password falls through to showPasswordError.
        if (password.length() > 0 && password.length() < 3) {
            if (getView() != null) {
                getView().showProgress();
            }
        } else if (username.length() > 0 && password.length() > 0 && password.length() >= 3) {
            if (getView() != null) {
                getView().clearPassword();
            }
            // Only one login runs at a time. A click while one is in flight is ignored.
            if (loginDisposable.isDisposed()) {
                if (getView() != null) {
                    getView().setLoginEnabled(true);
                }
                GDataCredentials credentials = new GDataCredentials(username, password);

                l.a.b credentialsCompletable = userAuthenticationService.saveServer(credentials)
                        .p(throwable -> {
                            if (throwable instanceof VelviviaAccountExpiredFailure
                                    || throwable instanceof UnknownErrorException) {
                                return gDataAccountService.linkAccount(credentials);
                            }
                            return l.a.b.k(throwable);
                        });

                loginDisposable = RxExtensions.applySchedulers(
                        ErrorMappingUtils.mapErrors(credentialsCompletable, CompositeExceptionUnwrapper.INSTANCE),
                        schedulerProvider)
                        .m(schedulerProvider.mainThread())
                        .r(
                                () -> {
                                    if (getView() != null) {
                                        getView().hideProgress();
                                    }
                                },
                                throwable -> {
                                    if (getView() != null) {
                                        getView().setLoginEnabled(false);
                                    }
                                    if (throwable instanceof VelviviaAccountNotCreatedFailure) {
                                        if (getView() != null) {
                                            getView().showSupportDialog(GdataSupportDialogError.VPN_ACCOUNT_CREATION_FAILED);
                                        }
                                    } else if (throwable instanceof VelviviaAccountCreatedFailure) {
                                        // This failure leads into the polling flow, which retries
                                        // saveServer with the same credentials.
                                        submitCredentialsForAccountCreation(username, password);
                                    } else if (throwable instanceof ExpiredGDataAccountFailure) {
                                        ExpiredGDataAccountFailure expiredFailure = (ExpiredGDataAccountFailure) throwable;
                                        if (getView() != null) {
                                            getView().showCredentialsDialog(expiredFailure.getMyGDataUrl(), expiredFailure.isInAppStorePurchase(), expiredFailure.getUsername(), expiredFailure.getPassword());
                                        }
                                    } else if (throwable instanceof InvalidGDataAccountFailure) {
                                        if (getView() != null) {
                                            getView().showSignUpScreen();
                                        }
                                    } else if (throwable instanceof NoVPNAvailableGDataAccountFailure) {
                                        if (getView() != null) {
                                            getView().showSupportDialog(GdataSupportDialogError.ADDON_NOT_AVAILABLE);
                                        }
                                    } else if (throwable instanceof NetworkNotAvailableFailure) {
                                        if (getView() != null) {
                                            getView().showTooManyRetries();
                                        }
                                    } else {
                                        if (throwable instanceof TooManyFailedAttemptsFailure) {
                                            if (getView() != null) {
                                                getView().showSupportDialog(GdataSupportDialogError.TOO_MANY_ATTEMPTS_FAILED);
                                            }
                                        } else {
                                            if (getView() != null) {
                                                getView().showOfflineMessage();
                                            }
                                            Timber.e(throwable);
                                        }
                                    }
                                }
                        );
            }
        } else {
            if (getView() != null) {
                getView().showPasswordError();
            }
        }
    }

    public void submitCredentialsForAccountCreation(String username, String password) {
        if (getView() != null) {
            getView().showNetworkError();
        }

        // Same length rules as login(): 1–2 characters show progress, and an empty field shows the
        // password error.
        if (password.length() > 0 && password.length() < 3) {
            if (getView() != null) {
                getView().showProgress();
            }
        } else if (username.length() > 0 && password.length() > 0 && password.length() >= 3) {
            if (getView() != null) {
                getView().clearPassword();
            }
            // Ignored while a creation run is still active, so repeated triggers do not stack
            // retry loops.
            if (accountCreationDisposable.isDisposed()) {
                if (getView() != null) {
                    getView().setLoginEnabled(false);
                }
                if (getView() != null) {
                    getView().progressTextDialogVisibility(true, nextProgressStep());
                }
                GDataCredentials credentials = new GDataCredentials(username, password);

                // Retry up to five times, ten seconds apart, and fail on the sixth error.
                accountCreationDisposable = RxExtensions.applySchedulers(userAuthenticationService.saveServer(credentials)
                        , schedulerProvider)
                        .q(throwables -> throwables
                                .C(h_2.s(1, 6), (throwable, attempt) -> attempt)
                                .l(attempt -> {
                                    // Any attempt number above 5 ends the retries with
                                    // TooManyLoginRetriesFailure, which the final error handler
                                    // turns into the account-creation support dialog.
                                    if (attempt > 6 - 1) {
                                        throw sneakyThrow(new TooManyLoginRetriesFailure());
                                    }
                                    return attempt;
                                })
                                .i(attempt -> h_2.y(10, TimeUnit.SECONDS,
                                        schedulerProvider.computation()))
                                .m(schedulerProvider.mainThread())
                                .g(tick -> {
                                    if (getView() != null) {
                                        getView().progressTextDialogVisibility(true, nextProgressStep());
                                    }
                                }))
                        .m(schedulerProvider.mainThread())
                        .r(
                                () -> {
                                    if (getView() != null) {
                                        getView().hideProgress();
                                    }
                                },
                                throwable -> {
                                    Timber.e(throwable);
                                    if (getView() != null) {
                                        // Hides the progress text dialog before the support dialog
                                        // opens.
                                        LoginView.DefaultImpls.progressTextDialogVisibility$default(getView(), false, null, 2, null);
                                    }
                                    if (getView() != null) {
                                        getView().showSupportDialog(GdataSupportDialogError.VPN_ACCOUNT_CREATION_FAILED);
                                    }
                                });
                compositeDisposable.c(accountCreationDisposable);
            }
        } else {
            if (getView() != null) {
                getView().showPasswordError();
            }
        }
    }

    private int nextProgressStep() {
        // Returns the current message and then advances. For example, at index 6 it returns the
        // last entry and the index wraps to (6 + 1) % 7 = 0.
        int messageId = progressMessages[progressIndex];
        progressIndex = (progressIndex + 1) % progressMessages.length;
        return messageId;
    }

    @Override
    public void onForgotPasswordClicked() {
        if (getView() != null) {
            getView().showForgotPassword();
        }
    }

    @Override
    public void onLoginClicked() {
        if (getView() != null) {
            getView().showEmailError();
        }
    }

    // Throws a checked failure from inside a lambda that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable propagates unchanged.
        // Callers write "throw sneakyThrow(...)" only so the compiler treats the lambda as exiting
        // there.
        throw (T) thrown;
    }
}
