/*
 * Wraps the Play Billing client behind BillingManager and turns its callback APIs into RxJava
 * Completable and Single values. Each query or acknowledge runs only when its returned value is
 * subscribed, and it fetches the one BillingClient, which is created lazily on first use.
 * observeReady connects that client once and caches the result, and it needs to have succeeded
 * before the queries and the purchase flow can work on a connected client. Results of the purchase
 * flow come back through onPurchasesUpdated and are pushed into a subject that observePurchases
 * exposes. Failures are reported as typed failures carrying the billing response code and a
 * localized message.
 */
package com.velvivia.consumervpn.data.gateway.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.velvivia.consumervpn.data.gateway.billing.failure.AcknowledgePurchaseFailure;
import com.velvivia.consumervpn.data.gateway.billing.failure.BillingClientConnectionFailure;
import com.velvivia.consumervpn.data.gateway.billing.failure.QuerySubscriptionsFailure;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.connection.BillingManager;

import de.gdata.vpn.R;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import timber.log.Timber;

public final class GoogleBillingGateway implements BillingManager, PurchasesUpdatedListener {

    /**
     * Built on the first getBillingClient call, so no client exists until a billing method
     * actually runs.
     */
    private final Lazy billingClientLazy;
    /**
     * A PublishSubject gives subscribers only the updates emitted after they subscribe, so
     * observePurchases has to be subscribed before launchPurchaseFlow to see the result.
     */
    private final PublishSubject<PurchaseUpdateResponse> purchaseUpdates;

    private final Context context;
    /**
     * Stays null until the first observeReady call, then holds the cached connection Single for
     * every later call.
     */
    private Single<Boolean> connectionObservable;


    public GoogleBillingGateway(Context context, SchedulerProvider schedulerProvider) {
        this.context = context;
        billingClientLazy = LazyKt.lazy(new Function0<BillingClient>() {
            @Override
            public final BillingClient invoke() {
                Timber.d("Creating new google billing client.", new Object[0]);

                BillingClient.Builder builder = BillingClient.newBuilder(context);
                // The gateway itself receives purchase results, which routes them into
                // onPurchasesUpdated.
                builder.setListener(GoogleBillingGateway.this);
                builder.enablePendingPurchases();

                return builder.build();
            }
        });
        PublishSubject<PurchaseUpdateResponse> subject = PublishSubject.create();
        purchaseUpdates = subject;
    }

    @Override
    public Completable startPurchase(String purchaseToken) {
        GoogleBillingGateway gateway = this;
        // The acknowledge request is not sent until the Completable is subscribed, and it is sent
        // again on each new subscription.
        Completable completable = Completable.create(emitter -> emitAcknowledge(purchaseToken, gateway, emitter));
        return completable;
    }

    private static void emitAcknowledge(String purchaseToken, GoogleBillingGateway gateway, CompletableEmitter emitter) {
        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
        builder.setPurchaseToken(purchaseToken);
        AcknowledgePurchaseParams acknowledgeParams = builder.build();
        gateway.getBillingClient().acknowledgePurchase(acknowledgeParams,  result -> onAcknowledgeResult(emitter, gateway, result));
    }

    private static void onAcknowledgeResult(CompletableEmitter emitter, GoogleBillingGateway gateway, BillingResult result) {
        int responseCode = result.getResponseCode();
        // Response code 0 is the Play Billing OK code, and any other code becomes an
        // AcknowledgePurchaseFailure.
        if (responseCode == 0) {
            emitter.onComplete();
        } else {
            String message = gateway.context.getString(R.string.aknowledge_purchase_error);
            // The localized message and the client's debug message are joined with a space, so the
            // failure keeps both texts.
            AcknowledgePurchaseFailure failure = new AcknowledgePurchaseFailure(responseCode, message + " " + result.getDebugMessage());
            emitter.onError(failure);
        }
    }

    @Override
    public void launchPurchaseFlow(SkuDetails skuDetails, Activity activity) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams flowParams = builder.build();

        // The result is not returned here but arrives later through onPurchasesUpdated.
        this.getBillingClient().launchBillingFlow(activity, flowParams);
    }

    @Override
    public Observable<PurchaseUpdateResponse> observePurchases() {
        return purchaseUpdates;
    }

    /**
     * The ready flag is ignored, and the method only writes a debug log line.
     */
    private static void logConnecting(final Boolean ready) {
        Timber.d("Connecting with google billing server.", new Object[0]);
    }

    private static void endBillingConnection(GoogleBillingGateway gateway, CompletableEmitter emitter) {
        BillingClient billingClient = gateway.getBillingClient();
        // The Completable finishes right after endConnection returns, without waiting for any
        // callback.
        billingClient.endConnection();
        emitter.onComplete();
    }

    private void dispatchPurchases(List<? extends Purchase> purchases, int resultCode) {
        // A null list emits nothing, so an OK result without purchases yields no update at all.
        if (purchases != null) {
            Iterator iterator = purchases.iterator();
            Purchase purchase = null;
            while (iterator.hasNext()) {
                purchase = (Purchase) iterator.next();
                // State 1 is a completed purchase
                if (purchase.getPurchaseState() == 1) {
                    purchaseUpdates.onNext(new PurchaseUpdateResponse(true, resultCode, purchase));
                } else {
                    Timber.e("Purchase state was not purchased but: " + purchase.getPurchaseState(), new Object[0]);
                }
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            dispatchPurchases(purchases, responseCode);
        } else {

            // Mask 6 sets bits 2 and 4, so both the response code and the purchase end up null,
            // and the subscriber sees a bare failure for any non-OK code, including a cancelled
            // flow.
            purchaseUpdates.onNext(new PurchaseUpdateResponse(false, null, null, 6, null));

        }
    }

    @Override
    public Completable endConnection() {
        GoogleBillingGateway gateway = this;
        Completable completable = Completable.create(emitter -> endBillingConnection(gateway, emitter));
        return completable;
    }

    private static void queryPurchases(GoogleBillingGateway gateway, SingleEmitter emitter) {
        // Only subscription purchases are queried, and the result arrives through the callback
        // rather than a return value.
        gateway.getBillingClient().queryPurchasesAsync("subs", ( billingResult,  purchases) -> onPurchasesQueried(emitter, gateway, billingResult, purchases));
    }

    private static void onPurchasesQueried(SingleEmitter emitter, GoogleBillingGateway gateway, BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            ArrayList<String> activeSKUs = new ArrayList<>();
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                // Only purchased entries count as active, and their tokens, not their product ids,
                // are collected, so pending ones are left out.
                if (purchase.getPurchaseState() == 1) {
                    activeSKUs.add(purchase.getPurchaseToken());
                }
            }
            // An OK result with no purchased entries still succeeds, with an empty token list.
            emitter.onSuccess(new ActivePurchase("subs", activeSKUs));
        } else {

            Integer responseCode = billingResult.getResponseCode();
            String message = gateway.context.getString(R.string.billing_client_connection_error);
            BillingClientConnectionFailure failure = new BillingClientConnectionFailure(responseCode, message);
            emitter.onError(failure);
        }
    }

    @Override
    public Single<ActivePurchase> observeSubscription() {
        GoogleBillingGateway gateway = this;
        Single observable = Single.create(emitter -> queryPurchases(gateway, emitter));
        return observable;
    }

    private static void querySkuDetails(GoogleBillingGateway gateway, SingleEmitter emitter) {
        // These two subscription product ids are the only ones queried.
        List skuList = kotlin.collections.CollectionsKt.listOf(new String[]{"gdvpn_monthly_sub", "gdvpn_annual_sub"});
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        builder.setType("subs");
        gateway.getBillingClient().querySkuDetailsAsync(builder.build(), (response, details) -> onSkuDetailsQueried(emitter, gateway, response, details));
    }

    private static void onSkuDetailsQueried(SingleEmitter emitter, GoogleBillingGateway gateway, BillingResult response, List details) {
        // An OK response with a null or empty list is reported as a QuerySubscriptionsFailure, so
        // a success always carries at least one entry.
        if (response.getResponseCode() == 0 && !(details == null || details.isEmpty())) {
            emitter.onSuccess(details);
        } else {
            Integer responseCode = response.getResponseCode();
            String message = gateway.context.getString(R.string.query_subscription_items_error);
            QuerySubscriptionsFailure failure = new QuerySubscriptionsFailure(responseCode, message);
            emitter.onError(failure);
        }
    }

    @Override
    public Single<List<SkuDetails>> observeSkuDetails() {
        GoogleBillingGateway gateway = this;
        Single observable = Single.create(emitter -> querySkuDetails(gateway, emitter));
        return observable;
    }

    @Override
    public Single<Boolean> observeReady() {
        if (connectionObservable == null) {
            // cache() subscribes upstream once, on its first subscriber, so startConnection runs a
            // single time and its result, success or failure, is replayed to every later
            // subscriber.
            Single observable = this.createConnection().doOnSuccess(ready -> logConnecting(ready));
            connectionObservable = observable.cache();
        }
        return connectionObservable;
    }

    private BillingClient getBillingClient() {
        return (BillingClient) billingClientLazy.getValue();
    }
    
    private Single<Boolean> createConnection() {
        GoogleBillingGateway gateway = this;
        Single observable = Single.create(emitter -> connectBillingClient(gateway, emitter));
        return observable;
    }

    private static void connectBillingClient(final GoogleBillingGateway gateway, final SingleEmitter emitter) {
        gateway.getBillingClient().startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Once the Single has succeeded or errored, RxJava treats its emitter as disposed,
                // so a later callback, such as a disconnect after a successful setup, is dropped
                // here.
                if (!emitter.isDisposed()) {
                    if (billingResult.getResponseCode() == 0) {
                        emitter.onSuccess(true);
                    } else {
                        SingleEmitter singleEmitter = emitter;
                        Integer responseCode = billingResult.getResponseCode();
                        String message = getContext(gateway).getString(R.string.billing_client_connection_error);
                        singleEmitter.onError(new BillingClientConnectionFailure(responseCode, message));
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (!emitter.isDisposed()) {
                    SingleEmitter singleEmitter = emitter;
                    String message = getContext(gateway).getString(R.string.billing_client_connection_error);
                    // A disconnect has no response code, so the failure carries only the
                    // connection error message.
                    singleEmitter.onError(new BillingClientConnectionFailure(null, message, 1, null));
                }
            }
        });
    }

    /**
     * Gives the connection listener access to the gateway's context.
     */
    public static final Context getContext(GoogleBillingGateway gateway) {
        return gateway.context;
    }

}
