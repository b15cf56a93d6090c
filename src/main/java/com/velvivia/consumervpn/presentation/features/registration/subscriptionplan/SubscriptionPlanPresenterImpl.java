/*
 * Loads subscription SKUs from the billing service, sorts them into a monthly slot and a yearly
 * slot, and shows their prices. Click streams from the view then launch a purchase or a
 * resubscription for the chosen slot. start fires the price load and subscribes to the view's
 * streams only while a view is attached. Click handlers read the slots at click time, so clicks
 * made before prices arrive, or on a plan that was not found, do nothing. All subscriptions
 * collect in one composite that release clears.
 */
package com.velvivia.consumervpn.presentation.features.registration.subscriptionplan;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.gateway.billing.GoogleBillingServerStatus;
import com.velvivia.consumervpn.data.gateway.billing.failure.BillingClientConnectionFailure;
import com.velvivia.consumervpn.data.gateway.billing.failure.QuerySubscriptionsFailure;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.billing.service.BillingService;
import app.pricing.PriceFormatter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import timber.log.Timber;

public final class SubscriptionPlanPresenterImpl implements SubscriptionPlanPresenter {

    public static final Companion Companion = new Companion();

    private static final String TAG = "com.example.vpn:" + Companion.getClass().getName();

    private final SchedulerProvider schedulerProvider;
    private final BillingService billingService;
    private final PriceFormatter priceDelegate;

    private SubscriptionPlanView view;

    /**
     * Filled by loadPrices: a SKU with a one-month period goes here, and any other SKU goes to
     * yearlySku, so with several non-monthly SKUs the last one listed wins.
     */
    private SkuDetails monthlySku;
    private SkuDetails yearlySku;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public SubscriptionPlanPresenterImpl(
            SchedulerProvider schedulerProvider,
            BillingService billingService,
            PriceFormatter priceDelegate
    ) {
        this.schedulerProvider = schedulerProvider;
        this.billingService = billingService;
        this.priceDelegate = priceDelegate;
    }

    /**
     * Each emission reassigns the slots without clearing them first, so a slot keeps an earlier
     * SKU when a later list lacks a match.
     */
    public void loadPrices() {
        disposables.add(billingService.observeSubscriptionSkus()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(skuDetails -> {
                    for (SkuDetails sku : skuDetails) {
                        // P1M is the ISO 8601 one-month period; for a list with periods P1M and
                        // P1Y, the first fills monthlySku and the second fills yearlySku.
                        if ("P1M".equals(sku.getSubscriptionPeriod())) {
                            monthlySku = sku;
                        } else {
                            yearlySku = sku;
                        }
                    }

                    final SubscriptionPlanView planView = getView();
                    if (planView != null) {
                        planView.hideProgress();
                    }
                    final SubscriptionPlanView view = getView();
                    if (view != null) {
                        // A missing slot sends a null price, and the formatter receives monthlySku
                        // as is, even when it is null.
                        view.showPrices(
                                monthlySku != null ? monthlySku.getPrice() : null,
                                yearlySku != null ? yearlySku.getPrice() : null,
                                priceDelegate.formatMonthlyPrice(monthlySku)
                        );
                    }
                }, throwable -> {
                    // Starts from the default code and narrows it for connection or SKU-query
                    // failures. The resulting code is passed to showError.
                    int errorCode = GoogleBillingServerStatus.ERROR_DEFAULT.getErrorCode();

                    // The connection failure is tested first; any throwable of neither type keeps
                    // the default code.
                    if (throwable instanceof BillingClientConnectionFailure) {
                        errorCode = GoogleBillingServerStatus.ERROR_GOOGLE_CONNECTION.getErrorCode();
                    } else if (throwable instanceof QuerySubscriptionsFailure) {
                        errorCode = GoogleBillingServerStatus.ERROR_SKU_DETAILS.getErrorCode();
                    }

                    final SubscriptionPlanView view = getView();
                    if (view != null) {
                        view.showError(errorCode);
                    }
                    Timber.e("Error while loading price details from Google servers.");
                }));
    }

    @Override
    public SubscriptionPlanView getView() {
        return view;
    }

    @Override
    public void setView(SubscriptionPlanView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Prices load on every start; results that arrive with no view attached are dropped by the
        // null checks.
        loadPrices();

        final SubscriptionPlanView view = getView();
        if (view != null) {
            // A cancel click navigates back; a stream error is only logged and ends that
            // subscription.
            final Observable<Unit> cancelObservable = view.observeCancelClicks();
            if (cancelObservable != null) {
                disposables.add(cancelObservable
                        .observeOn(schedulerProvider.ui())
                        .subscribe(unit -> {
                                    final SubscriptionPlanView view2 = getView();
                                    if (view2 != null) {
                                        view2.navigateBack();
                                    }
                                },
                                throwable -> Timber.e(throwable, "Could not handle click on cancel button.")));
            }
        }

        final SubscriptionPlanView view2 = getView();
        if (view2 != null) {
            final Observable<Boolean> monthlyClicks = view2.observeMonthlyClicks();
            if (monthlyClicks != null) {
                disposables.add(monthlyClicks
                        .observeOn(schedulerProvider.ui())
                        .subscribe(resubscription -> {
                                    if (monthlySku != null) {
                                        if (resubscription) {
                                            final SubscriptionPlanView view1 = getView();
                                            if (view1 != null) {
                                                view1.launchResubscription(monthlySku, SubscriptionType.MONTHLY);
                                            }
                                        } else {
                                            final SubscriptionPlanView planView1 = getView();
                                            if (planView1 != null) {
                                                planView1.launchPurchase(monthlySku, SubscriptionType.MONTHLY);
                                            }
                                        }
                                    }
                                },
                                throwable -> Timber.e(
                                        throwable, "Could not handle click on monthly subscription.")));
            }
        }

        final SubscriptionPlanView view3 = getView();
        if (view3 != null) {
            final Observable<Boolean> yearlyClicks = view3.observeYearlyClicks();
            if (yearlyClicks != null) {
                // Mirrors the monthly handler, using the yearly slot and SubscriptionType.YEARLY.
                disposables.add(yearlyClicks
                        .observeOn(schedulerProvider.ui())
                        .subscribe(resubscription -> {
                                    if (yearlySku != null) {
                                        if (resubscription) {
                                            final SubscriptionPlanView view1 = getView();
                                            if (view1 != null) {
                                                view1.launchResubscription(yearlySku, SubscriptionType.YEARLY);
                                            }
                                        } else {
                                            final SubscriptionPlanView planView2 = getView();
                                            if (planView2 != null) {
                                                planView2.launchPurchase(yearlySku, SubscriptionType.YEARLY);
                                            }
                                        }
                                    }
                                },
                                throwable -> Timber.e(
                                        throwable, "Could not handle click on yearly subscription.")));
            }
        }
    }

    @Override
    public void release() {
        // clear rather than dispose keeps the composite usable, so a later start can subscribe
        // again.
        disposables.clear();
        SubscriptionPlanPresenterDefaults.release(this);
    }

    @Override
    public void onRelease() {
        SubscriptionPlanPresenterDefaults.onRelease(this);
    }

    @Override
    public void attachView(SubscriptionPlanView view) {
        SubscriptionPlanPresenterDefaults.attachView(this, view);
    }

    /**
     * Has no members; it only supplies the class name that TAG is built from.
     */
    public static final class Companion {

        private Companion() {
        }
    }
}
