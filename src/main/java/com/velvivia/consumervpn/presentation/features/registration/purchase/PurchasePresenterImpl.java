/*
 * Runs the subscription purchase screen. It checks the two email fields and a confirmation flag
 * from the view's input streams, and it starts the billing purchase flow. When the billing service
 * reports a successful purchase, it verifies the purchase token together with the stored email,
 * consumes the purchase and gives the returned credentials to the view for login. State passes
 * between calls through fields: startPurchase stores the trimmed email and sets
 * purchaseInProgress, and the registration callbacks clear that flag. release disposes the
 * subscriptions and clears pending purchases.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Patterns;

import app.gdata.service.GDataAccountService;
import app.billing.service.BillingService;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.failure.NetworkNotAvailableFailure;
import com.velvivia.consumervpn.data.gateway.billing.GoogleBillingServerStatus;
import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.AccountAlreadyRegistered;
import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.InternalServerFailure;
import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.UpdateManagerServerStatus;
import com.velvivia.consumervpn.domain.model.purchase.GDataAcknowledgedPurchase;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.DatabaseOperationFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.VelviviaAccountNotCreatedFailure;
import com.velvivia.consumervpn.presentation.ui.Presenter;
import com.velvivia.consumervpn.presentation.features.registration.purchase.intent.EmailState;
import com.velvivia.consumervpn.presentation.features.registration.purchase.intent.FormChangedIntent;
import com.velvivia.consumervpn.presentation.features.registration.purchase.intent.FormValidationResult;
import com.velvivia.consumervpn.presentation.util.RxExtensions;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import de.gdata.vpn.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class PurchasePresenterImpl implements PurchasePresenter {

    private final BillingService billingService;
    private final GDataAccountService gDataAccountService;
    private final SchedulerProvider schedulerProvider;
    private final Resources resources;

    /**
     * Holds the form-validation subscription. clear() in release disposes it but keeps the
     * container usable for a later start.
     */
    private CompositeDisposable disposables;
    /**
     * Starts as an already-disposed placeholder so the first observeProducts call subscribes.
     * While this subscription is live, repeated start calls do not subscribe a second time.
     */
    private Disposable subscriptionDisposable;
    /**
     * Guards registration the same way: while one registration is running, further successful
     * billing updates do not start another. Once that stream ends or fails, the disposable reports
     * disposed again.
     */
    private Disposable purchaseDisposable;

    /**
     * Set by startPurchase and cleared when registration succeeds or fails. start reads it to keep
     * the progress indicator visible when the view returns mid-registration.
     */
    private boolean purchaseInProgress;
    /**
     * Records a billing failure that arrived while no view was attached, so the next start can
     * show it.
     */
    private boolean billingErrorPending;

    private PurchaseView view;
    /**
     * Trimmed address from startPurchase, sent with the purchase token to verifyPurchase. It stays
     * empty until a purchase has been started.
     */
    private String email;

    public PurchasePresenterImpl(
            BillingService billingService,
            GDataAccountService gDataAccountService,
            SchedulerProvider schedulerProvider,
            Resources resources) {
        this.billingService = billingService;
        this.gDataAccountService = gDataAccountService;
        this.schedulerProvider = schedulerProvider;
        this.resources = resources;
        disposables = new CompositeDisposable();
        subscriptionDisposable = Disposables.disposed();
        purchaseDisposable = Disposables.disposed();
        email = "";
    }

    @Override
    public PurchaseView getView() {
        return view;
    }

    @Override
    public void attachView(PurchaseView view) {
        Presenter.DefaultImpls.attachView(this, view);
    }

    @Override
    public void setView(PurchaseView view) {
        this.view = view;
    }

    @Override
    public void release() {
        Presenter.DefaultImpls.release(this);
        // Subscribed without callbacks, so clearing runs without the presenter waiting on its
        // result.
        billingService.clearPurchases().subscribe();
        disposables.clear();
        // Disposing both sets them back to the disposed state that observeProducts and the
        // purchase guard check before subscribing again.
        subscriptionDisposable.dispose();
        purchaseDisposable.dispose();
    }

    @Override
    public void onRetry() {
        PurchaseView currentView = getView();
        if (currentView != null) {
            currentView.showRetry();
        }
    }

    @Override
    public void onRelease() {
        Presenter.DefaultImpls.onRelease(this);
    }

    @Override
    public void start() {
        // A deferred billing error is shown before the streams are wired. That call hides
        // progress, and the step below may hide it again.
        showBillingError();
        observeEmailInputs();
        observeProducts();
        // If registration is still running from before the view was detached, progress stays
        // visible; otherwise it is hidden.
        if (!purchaseInProgress) {
            PurchaseView currentView = getView();
            if (currentView != null) {
                currentView.hideProgress();
            }
        }
    }

    private void observeProducts() {
        if (subscriptionDisposable.isDisposed()) {
            subscriptionDisposable = billingService
                    .observePurchases()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            billingUpdate -> {
                                // Only a successful update that carries a purchase leads to
                                // registration. A failed update is shown at once if a view is
                                // attached, otherwise it is kept in billingErrorPending for the
                                // next start.
                                if (billingUpdate.isSuccess() && billingUpdate.getPurchase() != null) {
                                    Purchase purchase = billingUpdate.getPurchase();
                                    if (purchaseDisposable.isDisposed()) {
                                        purchaseDisposable = registerPurchase(purchase);
                                    }
                                } else if (getView() != null) { // Failed to pay/validate
                                    PurchaseView currentView = getView();
                                    if (currentView != null) {
                                        currentView.hideProgress();
                                    }
                                    currentView = getView();
                                    if (currentView != null) {
                                        currentView.showErrorMessage(
                                                resources.getString(R.string.purchase_google_billing_error_message)
                                        );
                                    }
                                } else {
                                    billingErrorPending = true;
                                }
                            },
                            error -> Timber.e(error)
                    );
        }
    }

    /**
     * Each intent carries both addresses and the confirmation flag, so every emission re-checks
     * the whole form.
     */
    private FormValidationResult toValidationState(FormChangedIntent intent) {
        String emailAddress = intent.getEmailAddress();
        String confirmEmailAddress = intent.getConfirmEmailAddress();

        EmailState emailState = validateEmail(emailAddress);
        EmailState confirmEmailState = validateEmail(confirmEmailAddress);
        boolean isEmailEqual = emailsMatch(emailAddress, confirmEmailAddress);
        boolean isGtsConfirmed = intent.isConfirmedGts();

        return new FormValidationResult(
                emailState,
                confirmEmailState,
                isEmailEqual,
                isGtsConfirmed
        );
    }

    private boolean emailsMatch(String emailAddress, String other) {
        return emailAddress == null ? other == null : emailAddress.equals(other);
    }

    private EmailState validateEmail(String emailAddress) {
        // isEmpty is checked before trimming, so "   " is not EMPTY. It trims to "", fails the
        // pattern and is NOT_VALID.
        if (emailAddress.isEmpty()) {
            return EmailState.EMPTY;
        }
        if (Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim((CharSequence) emailAddress).toString()).matches()) {
            return EmailState.VALID;
        }
        return EmailState.NOT_VALID;
    }

    private void renderValidation(FormValidationResult result) {
        // The form is invalid if any of the four checks fails. An EMPTY field falls into the
        // default branch and keeps its current error. For example, a valid email with an empty
        // confirmation shows the form error, clears the email error and leaves the confirmation
        // error untouched.
        if (!result.isEmailsEqual() ||
                result.getEmailState() != EmailState.VALID ||
                result.getConfirmEmailState() != EmailState.VALID ||
                !result.isGtsConfirmed()
        ) {
            PurchaseView currentView = getView();
            if (currentView != null) {
                currentView.showFormError();
            }
            switch (result.getEmailState()) {
                case VALID:
                    currentView = getView();
                    if (currentView != null) {
                        currentView.clearEmailError();
                    }
                    break;
                case NOT_VALID:
                    currentView = getView();
                    if (currentView != null) {
                        currentView.showEmailError(R.string.error_email_pattern);
                    }
                    break;
                default:
                    break;
            }
            switch (result.getConfirmEmailState()) {
                case VALID:
                    currentView = getView();
                    if (currentView != null) {
                        currentView.clearConfirmError();
                    }
                    break;
                case NOT_VALID:
                    currentView = getView();
                    if (currentView != null) {
                        currentView.showConfirmEmailError(R.string.error_email_pattern);
                    }
                    break;
                default:
                    break;
            }

            // This step runs after the switches have cleared both field errors. When both
            // addresses are valid but differ, it then sets the not-verified message on both, so
            // the order matters.
            if (result.getEmailState() == EmailState.VALID &&
                    result.getConfirmEmailState() == EmailState.VALID &&
                    !result.isEmailsEqual()
            ) {
                currentView = getView();
                if (currentView != null) {
                    currentView.showEmailError(R.string.error_email_not_verified);
                }
                currentView = getView();
                if (currentView != null) {
                    currentView.showConfirmEmailError(R.string.error_email_not_verified);
                }
            }
        } else {
            // All checks passed, so the form error and both field errors are removed.
            PurchaseView currentView = getView();
            if (currentView != null) {
                currentView.hideFormError();
            }
            currentView = getView();
            if (currentView != null) {
                currentView.clearEmailError();
            }
            currentView = getView();
            if (currentView != null) {
                currentView.clearConfirmError();
            }
        }
    }

    private void showBillingError() {
        // Resetting the flag after showing the error means each deferred failure is shown once.
        if (billingErrorPending) {
            PurchaseView currentView = getView();
            if (currentView != null) {
                currentView.hideProgress();
            }
            currentView = getView();
            if (currentView != null) {
                currentView.showErrorMessage(
                        resources.getString(R.string.purchase_google_billing_error_message)
                );
            }
            billingErrorPending = false;
        }
    }

    /**
     * The code depends on the failure type. If AccountAlreadyRegistered has no code,
     * ERROR_PRODUCT_ALREADY_REGISTERED is used. Any other Throwable gets ERROR_DEFAULT.
     */
    private int mapErrorCode(Throwable registerPurchaseFailure) {
        if (registerPurchaseFailure instanceof DatabaseOperationFailure) {
            return ((DatabaseOperationFailure) registerPurchaseFailure).getErrorCode();
        }
        if (registerPurchaseFailure instanceof VelviviaAccountNotCreatedFailure) {
            return ((VelviviaAccountNotCreatedFailure) registerPurchaseFailure).getErrorCode();
        }
        if (registerPurchaseFailure instanceof AccountAlreadyRegistered) {
            Integer errorCode = ((AccountAlreadyRegistered) registerPurchaseFailure).getErrorCode();
            return errorCode != null
                    ? errorCode
                    : UpdateManagerServerStatus.ERROR_PRODUCT_ALREADY_REGISTERED.getErrorCode();
        }
        if (registerPurchaseFailure instanceof InternalServerFailure) {
            return ((InternalServerFailure) registerPurchaseFailure).getErrorCode();
        }
        return GoogleBillingServerStatus.ERROR_DEFAULT.getErrorCode();
    }

    private Disposable registerPurchase(Purchase purchase) {
        // The verification response is paired with the original Purchase, so the consume step
        // below still has the token.
        Observable<GDataAcknowledgedPurchase> acknowledgedPurchase = gDataAccountService
                .verifyPurchase(purchase.getPurchaseToken(), email)
                .map(registerAccountResponse ->
                        new GDataAcknowledgedPurchase(purchase, registerAccountResponse)
                );
        // Verification goes through RxExtensions.retryWithDelay with a count of 3 and a 250 ms
        // delay. After that, the purchase is consumed. A consume failure is replaced with
        // completion, so the verified result still reaches the success handler and login proceeds.
        return RxExtensions.retryWithDelay(
                        acknowledgedPurchase,
                        3,
                        250L,
                        TimeUnit.MILLISECONDS,
                        schedulerProvider,
                        true
                )
                .flatMap(gdataAcknowledgedPurchase ->
                        billingService
                                .consumePurchase(gdataAcknowledgedPurchase.getPurchase().getPurchaseToken())
                                .onErrorResumeNext(error -> Completable.complete())
                                .toSingle(() -> gdataAcknowledgedPurchase)
                                .toObservable()
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        gDataAcknowledgePurchase -> {
                            // Auto login the user with the newly registered account.
                            purchaseInProgress = false;
                            PurchaseView currentView = getView();
                            if (currentView != null) {
                                currentView.hideProgress();
                            }
                            currentView = getView();
                            if (currentView != null) {
                                currentView.onLoginSuccess(
                                        gDataAcknowledgePurchase.getAccount().getUsername(),
                                        gDataAcknowledgePurchase.getAccount().getPassword()
                                );
                            }
                        },
                        purchaseError -> {
                            // A missing network gets a localized message. Every other failure is
                            // turned into a numeric code by mapErrorCode.
                            if (purchaseError instanceof NetworkNotAvailableFailure) {
                                PurchaseView currentView = getView();
                                if (currentView != null) {
                                    currentView.showErrorMessage(
                                            resources.getString(R.string.connection_error_purchase)
                                    );
                                }
                            } else {
                                int errorCode = mapErrorCode(purchaseError);
                                PurchaseView currentView = getView();
                                if (currentView != null) {
                                    currentView.showErrorCode(errorCode);
                                }
                            }
                            // Both error branches end by clearing the in-progress flag and hiding
                            // progress. Without this, start would keep the indicator visible.
                            purchaseInProgress = false;
                            PurchaseView currentView = getView();
                            if (currentView != null) {
                                currentView.hideProgress();
                            }
                        }
                );
    }

    private void observeEmailInputs() {
        // The text streams are debounced by 2000 ms, so a field is checked 2 s after typing stops.
        // Purchase clicks are not debounced and are checked at once. debounce emits on RxJava's
        // computation scheduler, which is why observeOn(ui) comes before rendering.
        Observable<FormChangedIntent> confirmEmailChanges = getView() != null
                ? getView().confirmEmailChanges().debounce(2000L, TimeUnit.MILLISECONDS)
                : null;

        Observable<FormChangedIntent> emailChanges = getView() != null
                ? getView().emailChanges().debounce(2000L, TimeUnit.MILLISECONDS)
                : null;

        Observable<FormChangedIntent> purchaseClicks = getView() != null
                ? getView().purchaseClicks()
                : null;

        // takeUntil(isConfirmGtsChanged) still emits the ready intent and then completes. repeat()
        // resubscribes to all three sources so later edits keep being validated.
        disposables.add(
                Observable.merge(confirmEmailChanges, emailChanges, purchaseClicks)
                        .takeUntil(FormChangedIntent::isConfirmGtsChanged)
                        .repeat()
                        .map(this::toValidationState)
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                                this::renderValidation,
                                error -> Timber.e(error, "Could not validate email correctly!")
                        )
        );
    }

    /**
     * Builds the title and description for the given plan. For MONTHLY, the title is the subscribe
     * format string filled with the SKU's price text and the monthly duration text.
     */
    @Override
    public void showSubscriptionPlan(SkuDetails skuDetails, SubscriptionType subscriptionType) {
        // purchase_button_subscribe is a format string that takes skuDetails.getPrice() and then the
        // duration text, in that order.
        String subscribeButtonText = resources.getString(R.string.purchase_button_subscribe);
        String durationText;
        switch (subscriptionType) {
            case MONTHLY:
                durationText = resources.getString(R.string.purchase_monthly);
                break;
            case YEARLY:
                durationText = resources.getString(R.string.purchase_yearly);
                break;
            default:
                // Any SubscriptionType other than MONTHLY or YEARLY ends here.
                throw new NoWhenBranchMatchedException();
        }
        String title = String.format(subscribeButtonText, skuDetails.getPrice(), durationText);

        String description;
        switch (subscriptionType) {
            case MONTHLY:
                description = resources.getString(R.string.purchase_selection_monthly_subscription_reccuring);
                break;
            case YEARLY:
                description = resources.getString(R.string.purchase_selection_yearly_subscription_reccuring);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        PurchaseView currentView = getView();
        if (currentView != null) {
            currentView.showSubscriptionDetails(title, description);
        }
    }

    @Override
    public void startPurchase(Activity activity, String email, SkuDetails skuDetails) {
        // The flag and progress are set before the null check. If skuDetails is null, nothing is
        // launched and the email is not stored, but the flag and progress remain set.
        purchaseInProgress = true;
        PurchaseView currentView = getView();
        if (currentView != null) {
            currentView.showProgress();
        }

        if (skuDetails != null) {
            // The address is trimmed so verification receives the same text that validateEmail
            // matched against.
            this.email = StringsKt.trim((CharSequence) email).toString();
            billingService.launchPurchaseFlow(skuDetails, activity);
        }
    }
}
