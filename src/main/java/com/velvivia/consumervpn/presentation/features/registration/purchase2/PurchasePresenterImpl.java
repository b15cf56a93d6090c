/*
 * Drives an in-app subscription purchase. Purchase intents from the view launch the billing flow.
 * Each purchase update from the billing service is then checked through a licensing request that
 * carries the stored credentials and the purchase token, and is acknowledged before the view shows
 * success. The credentials saved by startPurchase are read later, when an update arrives, so the
 * update handler sees whatever the most recent purchase request set. Errors raised while no view
 * is attached are remembered and shown on the next start. View subscriptions collect in one
 * composite, while the purchase-update stream has its own handle so that it is re-created only
 * after it has been disposed.
 */
package com.velvivia.consumervpn.presentation.features.registration.purchase2;

import android.app.Activity;
import android.content.res.Resources;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType;
import com.velvivia.consumervpn.presentation.features.registration.resubscription.intent.PurchaseError;
import com.velvivia.consumervpn.presentation.features.registration.resubscription.intent.PurchaseIntent;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.billing.service.BillingService;
import app.licensing.request.LicenseType;
import app.licensing.request.OsEnvironment;
import app.licensing.request.LicenseCheck.CheckRequest;
import app.update.UpdateRepository;

import de.gdata.vpn.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.rxkotlin.DisposableKt;

import timber.log.Timber;

public final class PurchasePresenterImpl implements PurchasePresenter {

    private final BillingService billingService;
    private final Resources resources;
    private final SchedulerProvider schedulerProvider;
    private final UpdateRepository accountFacade;

    private PurchaseView view;
    /**
     * Set when a purchase error arrives while no view is attached; showPendingError displays it on
     * the next start and clears the flag.
     */
    private boolean pendingError;
    /**
     * True from startPurchase until the purchase is acknowledged; while it is set, start leaves
     * the progress indicator visible.
     */
    private boolean purchaseInProgress;

    /**
     * Captured by startPurchase for the license check; while still null, the check sends empty
     * strings instead.
     */
    private String username;
    private String password;

    /**
     * Kept apart from the composite so observePurchaseUpdates can test whether the update stream
     * is still live.
     */
    private Disposable purchaseSubscription;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public PurchasePresenterImpl(
            BillingService billingService,
            UpdateRepository accountFacade,
            SchedulerProvider schedulerProvider,
            Resources resources
    ) {
        this.billingService = billingService;
        this.accountFacade = accountFacade;
        this.schedulerProvider = schedulerProvider;
        this.resources = resources;

        // Starting with an already-disposed handle makes the first observePurchaseUpdates call
        // subscribe.
        purchaseSubscription = Disposables.disposed();
    }

    public void startPurchase(
            Activity activity,
            SkuDetails skuDetails,
            String username,
            String password
    ) {
        // The flag and credentials are set before launching, so the update handler, which reads
        // them, sees this request's values.
        this.purchaseInProgress = true;
        this.username = username;
        this.password = password;
        final PurchaseView view = getView();
        if (view != null) {
            view.showProgress();
        }
        // No result is read here; this class reacts to purchases only through the update stream
        // subscribed in observePurchaseUpdates.
        billingService.launchPurchaseFlow(skuDetails, activity);
    }

    @Override
    public void submitCredentials(String username, String password) {
        // Only forwards to the view; nothing is stored here, and without an attached view the call
        // is dropped.
        final PurchaseView view = getView();
        if (view != null) {
            view.sendCredentials(username, password);
        }
    }

    @Override
    public void release() {
        // Disposing the handle lets a later start subscribe to updates again, and clear rather
        // than dispose keeps the composite reusable for that start.
        purchaseSubscription.dispose();
        disposables.clear();
        PurchasePresenterDefaults.release(this);
    }

    @Override
    public void onCancel() {
        final PurchaseView view = getView();
        if (view != null) {
            view.dismiss();
        }
    }

    @Override
    public void onRelease() {
        PurchasePresenterDefaults.onRelease(this);
    }

    @Override
    public void attachView(PurchaseView view) {
        PurchasePresenterDefaults.attachView(this, view);
    }

    @Override
    public PurchaseView getView() {
        return view;
    }

    @Override
    public void setView(PurchaseView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Runs first so an error that arrived while detached surfaces before the new subscriptions
        // can deliver fresh results.
        showPendingError();

        // Subscribes only when no update stream is live, so repeated start calls do not stack
        // handlers.
        observePurchaseUpdates();

        // Keeps the spinner when a launched purchase still awaits acknowledgement, for example
        // when the view is re-attached mid-purchase.
        if (!purchaseInProgress) {
            final PurchaseView view = getView();
            if (view != null) {
                view.hideProgress();
            }
        }

        final PurchaseView view2 = getView();
        if (view2 != null) {
            // Each intent launches a billing flow with its own activity, SKU and credentials; if
            // the view returns a null stream, nothing is subscribed.
            final Observable<PurchaseIntent> resubscriptionIntents = view2.observeResubscriptionIntents();
            if (resubscriptionIntents != null) {
                final Disposable intentDisposable = resubscriptionIntents
                        .observeOn(schedulerProvider.ui())
                        .subscribe(purchaseIntent -> {
                            startPurchase(purchaseIntent.getActivity(),
                                    purchaseIntent.getSkuDetails(),
                                    purchaseIntent.getUsername(),
                                    purchaseIntent.getPassword());
                        }, throwable -> {
                            // An error in the intent stream ends that subscription, so further
                            // intents are ignored until start subscribes again.
                            final PurchaseView view1 = getView();
                            if (view1 != null) {
                                view1.showError();
                            }
                            Timber.e(throwable);
                        });

                DisposableKt.addTo(intentDisposable, disposables);
            }
        }

        final PurchaseView view3 = getView();
        if (view3 != null) {
            // Echoes each toggle value back to the view on the UI scheduler; errors are only
            // logged.
            final Observable<Boolean> autoRenewObservable = view3.observeAutoRenew();
            if (autoRenewObservable != null) {
                final Disposable autoRenewDisposable = autoRenewObservable
                        .observeOn(schedulerProvider.ui())
                        .subscribe(autoRenewValue -> {
                            final PurchaseView view1 = getView();
                            if (view1 != null) {
                                view1.setAutoRenew(autoRenewValue);
                            }
                        }, Timber::e);

                DisposableKt.addTo(autoRenewDisposable, disposables);
            }
        }
    }

    @Override
    public void showPurchaseDetails(
            final SkuDetails skuDetails,
            final SubscriptionType subscriptionType
    ) {
        // The button text is a format string filled with the price first and then the period word.
        final String subscribeButtonText = resources.getString(R.string.purchase_button_subscribe);

        // Any type other than MONTHLY, including null, selects the yearly strings here and in the
        // two lookups below.
        final String subscriptionLength = resources.getString(
                SubscriptionType.MONTHLY.equals(subscriptionType)
                        ? R.string.purchase_monthly
                        : R.string.purchase_yearly
        );

        final String price = skuDetails.getPrice();

        final String purchasePrice = String.format(subscribeButtonText,
                price, subscriptionLength);
        final String description = resources.getString(
                SubscriptionType.MONTHLY.equals(subscriptionType)
                        ? R.string.purchase_selection_monthly_subscription_reccuring
                        : R.string.purchase_selection_yearly_subscription_reccuring
        );
        final String recurring = resources.getString(
                SubscriptionType.MONTHLY.equals(subscriptionType)
                        ? R.string.resubscription_selection_purchase_text_monthly
                        : R.string.resubscription_selection_purchase_text_yearly
        );

        final PurchaseView view = getView();
        if (view != null) {
            view.showPurchaseDetails(purchasePrice, description, recurring);
        }
    }

    /**
     * Each update's purchase becomes a license-check request whose success is mapped back to that
     * purchase. An update without a purchase throws PurchaseError inside flatMapSingle, which ends
     * the stream and routes to onPurchaseError.
     */
    private void observePurchaseUpdates() {
        if (purchaseSubscription.isDisposed()) {
            purchaseSubscription = billingService.getPurchaseUpdates()
                    .flatMapSingle(purchaseUpdateResponse -> {
                        Single<Purchase> step2;
                        final Purchase purchase = purchaseUpdateResponse.getPurchase();

                        if (purchase != null) {
                            step2 = accountFacade.requestUpdate(new CheckRequest(
                                    username != null ? username : "",
                                    password != null ? password : "",
                                    purchase.getPurchaseToken(),
                                    OsEnvironment.ANDROID,
                                    LicenseType.VPN
                            )).retry(3L).map(updateResponse -> purchase);
                        } else {
                            step2 = null;
                        }

                        if (step2 == null) {
                            throw new PurchaseError("Google purchase not available!");
                        }


                        return step2;
                    })
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(purchase -> {
                        // Acknowledgement runs only after a successful license check, and only its
                        // completion clears purchaseInProgress and shows success.
                        final Disposable disposable = billingService.acknowledgePurchase(purchase.getPurchaseToken())
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.ui())
                                .subscribe(() -> {
                                    purchaseInProgress = false;
                                    final PurchaseView view1 = getView();
                                    if (view1 != null) {
                                        view1.hideProgress();
                                    }
                                    final PurchaseView view2 = getView();
                                    if (view2 != null) {
                                        view2.showPurchaseSuccess();
                                    }
                                }, throwable -> onPurchaseError(throwable));

                        // Held in the composite so release also cancels a pending acknowledgement.
                        DisposableKt.addTo(disposable, disposables);
                    }, throwable -> onPurchaseError(throwable));
        }
    }

    /**
     * Hides progress and shows the error, then clears the flag so a deferred error is displayed
     * only once.
     */
    private void showPendingError() {
        if (pendingError) {
            final PurchaseView view = getView();
            if (view != null) {
                view.hideProgress();
            }
            final PurchaseView view1 = getView();
            if (view1 != null) {
                view1.showError();
            }
            pendingError = false;
        }
    }

    /**
     * With a view attached, the error is shown immediately; otherwise pendingError defers it to
     * the next start. The throwable is logged in both cases.
     */
    private void onPurchaseError(Throwable throwable) {
        final PurchaseView view = getView();
        if (view != null) {
            final PurchaseView view1 = getView();
            if (view1 != null) {
                view1.hideProgress();
            }
            final PurchaseView view2 = getView();
            if (view2 != null) {
                view2.showError();
            }
        } else {
            pendingError = true;
        }

        Timber.e(throwable);
    }
}
