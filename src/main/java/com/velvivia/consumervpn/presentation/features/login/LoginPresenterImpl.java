/*
 * Drives the login screen. It checks the lengths of username and password, then submits the
 * credentials through saveServer, falling back to linkAccount for two failure types. Each failure
 * type is mapped to its own view reaction, and a VelviviaAccountCreatedFailure starts a retried
 * account-creation run that shows cycling progress messages. start() resolves the first active
 * billing token into an ActiveSubscriptionAccount and replays it through a ReplaySubject, which
 * onGoogleLogin reads with a short timeout. onGoogleLogin only acts after start() has created that
 * subject, and release() cancels the work and completes the subject. Every view call is guarded
 * because the view may be absent.
 */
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
import com.velvivia.consumervpn.presentation.ui.Presenter;
import com.velvivia.consumervpn.presentation.util.RxExtensions;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.server.ServerStore;
import app.billing.service.BillingService;
import app.gdata.service.GDataAccountService;
import app.rx.extensions.ErrorMappingUtils;

import de.gdata.vpn.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.ReplaySubject;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class LoginPresenterImpl implements LoginPresenter {
    /**
     * Despite its type name, this service submits login credentials through saveServer.
     */
    private final ServerStore userAuthenticationService;
    private final GDataAccountService gDataAccountService;
    private final SchedulerProvider schedulerProvider;
    private final BillingService billingService;

    /**
     * Holds the billing, Google-login and account-creation subscriptions so that release() can
     * cancel them together; loginDisposable is kept outside it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Status texts shown one after another in the account-creation progress dialog;
     * nextProgressStep cycles through them.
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
    /**
     * Created in start() and set to null in release(). It replays, so a Google login started after
     * the account lookup finished still receives the account or the error.
     */
    private ReplaySubject<ActiveSubscriptionAccount> activeSubscriptionSubject;
    /**
     * Both disposables start out disposed, so the isDisposed() guards in login() and
     * submitCredentialsForAccountCreation let the first run through.
     */
    private Disposable loginDisposable = Disposables.disposed();
    private Disposable accountCreationDisposable = Disposables.disposed();
    /**
     * Index of the next message to show; it wraps to 0 and is not reset between creation runs.
     */
    private int progressIndex;

    public LoginPresenterImpl(ServerStore userAuthenticationService,
                              GDataAccountService gDataAccountService,
                              SchedulerProvider schedulerProvider,
                              BillingService billingService) {
        this.userAuthenticationService = userAuthenticationService;
        this.gDataAccountService = gDataAccountService;
        this.schedulerProvider = schedulerProvider;
        this.billingService = billingService;
    }

    @Override
    public void bindView(LoginView view) {
        LoginPresenterDefaults.attachView(this, view);
    }

    @Override
    public void onPasswordChanged(String password) {
        // Only a 1–2 character password is an error while typing: "ab" shows the error, while ""
        // or "abc" clears it.
        if (password.length() > 0 && password.length() < 3) {
            if (getView() != null) {
                getView().showPasswordError();
            }
        } else {
            if (getView() != null) {
                getView().clearPassword();
            }
        }
    }

    @Override
    public void onRetryClicked() {
        // Reloads the subscription SKUs and shows a toast with the first SKU's free-trial period
        // converted to days.
        compositeDisposable.add(billingService.observeSubscriptionSkus()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(skuDetails -> {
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

                    // Every failure type, whichever code is picked above, ends with the offline
                    // message and the same log line.
                    LoginView currentView = getView();
                    if (currentView != null) {
                        currentView.showOfflineMessage();
                    }

                    Timber.e("Error while loading price details from Google servers.");
                }));
    }

    @Override
    public void onGoogleLogin() {
        if (getView() != null) {
            // Login stays disabled while the lookup runs; each outcome below re-enables it.
            getView().setLoginEnabled(false);
        }

        if (activeSubscriptionSubject != null) {
            // take(1) reads the first replayed account, or receives the replayed error. If
            // start()'s lookup has produced nothing within 400 ms, the timeout error lands in the
            // error branch, which shows sign-up.
            compositeDisposable.add(activeSubscriptionSubject.take(1)
                    .timeout(400, TimeUnit.MILLISECONDS)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(activeUserAccount -> {
                        CharSequence username = activeUserAccount.getUsername();
                        CharSequence emailAddress = activeUserAccount.getEmailAddress();
                        // The subscription offer needs both a non-empty username and a non-empty
                        // email; otherwise the user goes to sign-up.
                        if (username != null && username.length() != 0
                                && emailAddress != null && emailAddress.length() != 0) {
                            Timber.d("Opening already purchases view for active customer account.");
                            if (getView() != null) {
                                getView().setLoginEnabled(true);
                            }
                            if (getView() != null) {
                                getView().showSubscriptionOffer(activeUserAccount);
                            }
                        } else {
                            Timber.e("Existing Account has no valid username or email address: " + activeUserAccount);
                            if (getView() != null) {
                                getView().setLoginEnabled(true);
                            }
                            if (getView() != null) {
                                getView().showSignUpScreen();
                            }
                        }
                    }, throwable -> {
                        // Only the logging differs by failure type. NoActiveTokenFailure is the
                        // ordinary case of having no purchase, and every failure ends in sign-up.
                        if (throwable instanceof BillingFailure || throwable instanceof BillingClientConnectionFailure) {
                            Timber.e(throwable, "Error loading active purchases for customer.");
                        } else if (throwable instanceof NoActiveTokenFailure) {
                            Timber.d("Starting sign up process for new customer.");
                        } else {
                            Timber.e(throwable);
                        }

                        if (getView() != null) {
                            getView().setLoginEnabled(true);
                        }
                        if (getView() != null) {
                            getView().showSignUpScreen();
                        }
                    }));
        }
    }

    @Override
    public void attachView(LoginView view) {
        // attachView and setView both just replace the field.
        this.view = view;
    }

    @Override
    public LoginView getView() {
        return view;
    }

    @Override
    public void setView(LoginView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // A fresh subject on each start, so a subject completed by an earlier release() is never
        // reused.
        activeSubscriptionSubject = ReplaySubject.create();

        compositeDisposable.add(billingService.observeActiveSubscriptions()
                .flatMap(purchases -> {
                    // Only the first active token is used. With none, the stream ends with
                    // NoActiveTokenFailure; sneakyThrow throws the failure itself, and the
                    // surrounding throw only satisfies the compiler.
                    String token = CollectionsKt.firstOrNull(purchases.getActiveTokens());
                    if (token == null) {
                        throw sneakyThrow(new NoActiveTokenFailure());
                    }
                    // Fetches the account for the token and combines its username and email with
                    // the token and purchase type.
                    return gDataAccountService.fetchGDataAccount(token)
                            .map(response -> new ActiveSubscriptionAccount(
                                    token,
                                    purchases.getPurchaseType(),
                                    response.getUsername(),
                                    response.getEmailAddress()));
                })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.computation())
                .subscribe(account -> {
                    // The field is read into a local and checked because release() may already
                    // have set it to null by the time this callback runs on the computation
                    // scheduler.
                    ReplaySubject<ActiveSubscriptionAccount> subject = activeSubscriptionSubject;
                    if (subject != null) {
                        subject.onNext(account);
                    }
                }, throwable -> {
                    // Both branches forward the error to the subject so a waiting onGoogleLogin
                    // reacts to it; only failures other than NoActiveTokenFailure are logged.
                    if (throwable instanceof NoActiveTokenFailure) {
                        ReplaySubject<ActiveSubscriptionAccount> subject = activeSubscriptionSubject;
                        if (subject != null) {
                            subject.onError(throwable);
                        }
                    } else {
                        Timber.e(throwable);
                        ReplaySubject<ActiveSubscriptionAccount> subject = activeSubscriptionSubject;
                        if (subject != null) {
                            subject.onError(throwable);
                        }
                    }
                }));
        if (getView() != null) {
            // The login button is enabled unless RxExtensions reports that a login subscription is
            // still active.
            getView().setLoginEnabled(!RxExtensions.isActive(loginDisposable));
        }
    }

    @Override
    public void release() {
        // clear() disposes everything but leaves the container usable, so the clearPurchases
        // subscription added next is still tracked; onErrorComplete drops its failure.
        compositeDisposable.clear();
        compositeDisposable.add(billingService.clearPurchases().onErrorComplete().subscribe());
        // loginDisposable is not in the composite, so it has to be disposed here on its own.
        loginDisposable.dispose();
        accountCreationDisposable.dispose();

        if (activeSubscriptionSubject != null) {
            // Completing the subject ends any pending Google-login read. Setting it to null makes
            // start() create a new one and makes late callbacks from the old lookup skip it.
            activeSubscriptionSubject.onComplete();
        }

        activeSubscriptionSubject = null;

        Presenter.DefaultImpls.release(this);
    }

    @Override
    public void onRelease() {
        Presenter.DefaultImpls.onRelease(this);
    }

    @Override
    public void login(String username, String password) {
        // Worked cases: a password of "ab" takes this branch; username "x" with "abc" proceeds; an
        // empty username shows the email error and an empty password the password error.
        if (password.length() > 0 && password.length() < 3) {
            if (getView() != null) {
                getView().showPasswordError();
            }
        } else if (username.length() > 0 && password.length() > 0 && password.length() >= 3) {
            // Only one login at a time: a tap while the previous login subscription is active does
            // nothing.
            if (loginDisposable.isDisposed()) {
                if (getView() != null) {
                    getView().showProgress();
                }
                if (getView() != null) {
                    getView().setLoginEnabled(false);
                }
                GDataCredentials credentials = new GDataCredentials(username, password);

                // If saveServer fails with an expired-account or unknown error, the same
                // credentials are tried with linkAccount; any other error passes through
                // unchanged.
                Completable credentialsCompletable = userAuthenticationService.saveServer(credentials)
                        .onErrorResumeNext(throwable -> {
                            if (throwable instanceof VelviviaAccountExpiredFailure
                                    || throwable instanceof UnknownErrorException) {
                                return gDataAccountService.linkAccount(credentials);
                            }
                            return Completable.error(throwable);
                        });

                // The unwrapper is handed to the error mapping so the instanceof checks below can
                // see the first exception inside a CompositeException rather than the wrapper.
                loginDisposable = RxExtensions.applySchedulers(
                        ErrorMappingUtils.mapCompletableErrors(credentialsCompletable, CompositeExceptionUnwrapper.INSTANCE),
                        schedulerProvider)
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(
                                () -> {
                                    if (getView() != null) {
                                        getView().hideProgress();
                                    }
                                    if (getView() != null) {
                                        getView().navigateToMain();
                                    }
                                },
                                throwable -> {
                                    if (getView() != null) {
                                        getView().hideProgress();
                                    }
                                    if (getView() != null) {
                                        getView().setLoginEnabled(true);
                                    }
                                    // Login is re-enabled and progress hidden first; each branch
                                    // then decides the single follow-up for its failure type.
                                    if (throwable instanceof VelviviaAccountNotCreatedFailure) {
                                        if (getView() != null) {
                                            getView().showGdataSupportDialog(GdataSupportDialogError.VPN_ACCOUNT_CREATION_FAILED);
                                        }
                                    } else if (throwable instanceof VelviviaAccountCreatedFailure) {
                                        // This hands the same credentials to the retried
                                        // account-creation flow, which manages its own progress
                                        // dialog and login button.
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
                                            getView().showGdataSupportDialog(GdataSupportDialogError.ADDON_NOT_AVAILABLE);
                                        }
                                    } else if (throwable instanceof NetworkNotAvailableFailure) {
                                        if (getView() != null) {
                                            getView().showNetworkError();
                                        }
                                    } else {
                                        // Too many failed attempts gets a support dialog; anything
                                        // unrecognised is shown as offline and logged.
                                        if (throwable instanceof TooManyFailedAttemptsFailure) {
                                            if (getView() != null) {
                                                getView().showGdataSupportDialog(GdataSupportDialogError.TOO_MANY_ATTEMPTS_FAILED);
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
        } else if (username.length() == 0) {
            if (getView() != null) {
                getView().showEmailError();
            }
        } else {
            if (getView() != null) {
                getView().showPasswordError();
            }
        }
    }

    /**
     * Called from login()'s failure handler. An empty username falls to the password error here
     * rather than the email error.
     */
    public void submitCredentialsForAccountCreation(String username, String password) {
        // Same length rules as login(): 1–2 characters and an empty field show the password error.
        if (password.length() > 0 && password.length() < 3) {
            if (getView() != null) {
                getView().showPasswordError();
            }
        } else if (username.length() > 0 && password.length() > 0 && password.length() >= 3) {
            // Only one creation run at a time: a run already in progress is left alone.
            if (accountCreationDisposable.isDisposed()) {
                if (getView() != null) {
                    getView().setLoginEnabled(false);
                }
                if (getView() != null) {
                    // The first progress message appears at once, and each retry below moves on to
                    // the next one.
                    getView().progressTextDialogVisibility(true, nextProgressStep());
                }
                GDataCredentials credentials = new GDataCredentials(username, password);

                // Retry up to five times, ten seconds apart, and fail on the sixth error.
                accountCreationDisposable = RxExtensions.applySchedulers(userAuthenticationService.saveServer(credentials)
                        , schedulerProvider)
                        .retryWhen(throwables -> throwables
                                .zipWith(Flowable.range(1, 6), (throwable, attempt) -> attempt)
                                .map(attempt -> {
                                    // Attempts 1–5 pass this check and wait 10 seconds before
                                    // resubscribing. Attempt 6 throws, and that failure becomes
                                    // the error delivered to subscribe; Flowable.range(1, 6) also
                                    // gives zipWith no seventh value.
                                    if (attempt > 6 - 1) {
                                        throw sneakyThrow(new TooManyLoginRetriesFailure());
                                    }
                                    return attempt;
                                })
                                .flatMap(attempt -> Flowable.timer(10, TimeUnit.SECONDS,
                                        schedulerProvider.computation()))
                                .observeOn(schedulerProvider.mainThread())
                                .doOnNext(tick -> {
                                    if (getView() != null) {
                                        getView().progressTextDialogVisibility(true, nextProgressStep());
                                    }
                                }))
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(
                                () -> {
                                    if (getView() != null) {
                                        // Hides the progress text dialog; no message is passed.
                                        LoginView.LoginViewDefaults.progressTextDialogVisibility(getView(), false, null, 2, null);
                                    }
                                    if (getView() != null) {
                                        getView().navigateToMain();
                                    }
                                },
                                throwable -> {
                                    // Any final failure, including TooManyLoginRetriesFailure
                                    // after the sixth error, ends in the account-creation support
                                    // dialog.
                                    Timber.e(throwable);
                                    if (getView() != null) {
                                        LoginView.LoginViewDefaults.progressTextDialogVisibility(getView(), false, null, 2, null);
                                    }
                                    if (getView() != null) {
                                        getView().setLoginEnabled(true);
                                    }
                                    if (getView() != null) {
                                        getView().showGdataSupportDialog(GdataSupportDialogError.VPN_ACCOUNT_CREATION_FAILED);
                                    }
                                });
                // Tracking it in the composite lets release() cancel a run that is waiting between
                // retries.
                compositeDisposable.add(accountCreationDisposable);
            }
        } else {
            if (getView() != null) {
                getView().showPasswordError();
            }
        }
    }

    private int nextProgressStep() {
        // Returns the current message and advances, wrapping around: with seven messages, index 6
        // returns the last one and sets the index back to 0.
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
            // Only shows the email error; it does not start a login.
            getView().showEmailError();
        }
    }

    // Throws a checked failure from inside a lambda that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked throwable is rethrown unchanged.
        // The RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
