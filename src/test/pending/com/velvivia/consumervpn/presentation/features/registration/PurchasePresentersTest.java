package com.velvivia.consumervpn.presentation.features.registration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.billing.service.BillingService;
import app.billing.service.BillingServiceImpl;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.gateway.billing.GoogleBillingGateway;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType;
import com.velvivia.consumervpn.presentation.di.factory.ApiClientProvider;
import com.velvivia.consumervpn.presentation.di.factory.ApiModule;
import com.velvivia.consumervpn.presentation.features.registration.purchase.intent.FormChangedIntent;
import com.velvivia.consumervpn.presentation.features.registration.resubscription.intent.PurchaseIntent;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionPlanPresenterImpl;
import com.velvivia.consumervpn.presentation.features.registration.subscriptionplan.SubscriptionPlanView;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import de.gdata.vpn.R;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The three purchase screens' presenters against the billing stand-in, which answers unpaid.
 * Waits in src/test/pending until the presenters join the build (they need presentation.ui.Presenter
 * with setView/DefaultImpls.release, SubscriptionType, GDataAcknowledgedPurchase and RxExtensions from
 * other branches); then it moves to src/test/java. Passed on those branches' classes.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasePresentersTest {

  private final List<String> shown = new ArrayList<>();
  private BillingService billing;
  private Activity activity;

  @Before
  public void setUp() {
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    Locale.setDefault(Locale.US);
    billing = new BillingServiceImpl(new GoogleBillingGateway(RuntimeEnvironment.getApplication(), new SchedulerProvider()));
    activity = Robolectric.buildActivity(Activity.class).get();
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
  }

  @Test
  public void planSelectionShowsTheMonthlyAndYearlyPrices() {
    SubscriptionPlanPresenterImpl presenter = new SubscriptionPlanPresenterImpl(
        new SchedulerProvider(), billing, ApiClientProvider.provideApiClient(new ApiModule()));
    presenter.attachView(new PlanView());

    presenter.start();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Arrays.asList("€4.99", "€39.99", "€59.88"), shown);
  }

  @Test
  public void subscribeReachesBillingWhichAnswersUnpaid() {
    com.velvivia.consumervpn.presentation.features.registration.purchase.PurchasePresenterImpl presenter =
        new com.velvivia.consumervpn.presentation.features.registration.purchase.PurchasePresenterImpl(
            billing, null, new SchedulerProvider(), activity.getResources());
    presenter.attachView(new FormView());
    presenter.start();

    presenter.startPurchase(activity, "new@example.org", monthly());
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Arrays.asList("progress", activity.getString(R.string.purchase_google_billing_error_message)), shown);
  }

  @Test
  public void resubscribeReachesBillingWhichAnswersUnpaid() {
    com.velvivia.consumervpn.presentation.features.registration.purchase2.PurchasePresenterImpl presenter =
        new com.velvivia.consumervpn.presentation.features.registration.purchase2.PurchasePresenterImpl(
            billing, null, new SchedulerProvider(), activity.getResources());
    presenter.attachView(new ResubscriptionView(new PurchaseIntent(activity, "user", "secret", monthly())));

    presenter.start();
    shadowOf(Looper.getMainLooper()).idle();

    // no purchase comes back, so the licence check is never asked
    assertEquals(Arrays.asList("progress", "error"), shown);
  }

  private SkuDetails monthly() {
    return billing.observeSubscriptionSkus().blockingGet().get(0);
  }

  private final class PlanView implements SubscriptionPlanView {
    @Override public void hideProgress() { }
    @Override public void launchPurchase(SkuDetails skuDetails, SubscriptionType type) { }
    @Override public void launchResubscription(SkuDetails skuDetails, SubscriptionType type) { }
    @Override public void navigateBack() { }
    @Override public void showError(int errorResId) { shown.add("error " + errorResId); }
    @Override public void showPrices(String monthlyPrice, String yearlyPrice, String monthlyPriceFormatted) {
      shown.addAll(Arrays.asList(monthlyPrice, yearlyPrice, monthlyPriceFormatted));
    }
    @Override public Observable<Boolean> observeMonthlyClicks() { return Observable.never(); }
    @Override public Observable<Unit> observeCancelClicks() { return Observable.never(); }
    @Override public Observable<Boolean> observeYearlyClicks() { return Observable.never(); }
  }

  private final class FormView implements com.velvivia.consumervpn.presentation.features.registration.purchase.PurchaseView {
    @Override public void showErrorCode(int errorCode) { shown.add("code " + errorCode); }
    @Override public void showErrorMessage(String message) { shown.add(message); }
    @Override public void showEmailError(Integer stringId) { }
    @Override public void clearEmailError() { }
    @Override public void showConfirmEmailError(Integer stringId) { }
    @Override public void clearConfirmError() { }
    @Override public void showProgress() { shown.add("progress"); }
    @Override public void hideProgress() { }
    @Override public void onLoginSuccess(String username, String password) { shown.add("login"); }
    @Override public void showSubscriptionDetails(String title, String description) { }
    @Override public Observable<FormChangedIntent> purchaseClicks() { return Observable.never(); }
    @Override public Observable<FormChangedIntent> confirmEmailChanges() { return Observable.never(); }
    @Override public Observable<FormChangedIntent> emailChanges() { return Observable.never(); }
    @Override public void hideFormError() { }
    @Override public void showFormError() { }
    @Override public void showRetry() { }
  }

  private final class ResubscriptionView implements com.velvivia.consumervpn.presentation.features.registration.purchase2.PurchaseView {
    private final PurchaseIntent click;

    ResubscriptionView(PurchaseIntent click) {
      this.click = click;
    }

    @Override public Observable<PurchaseIntent> observeResubscriptionIntents() { return Observable.just(click); }
    @Override public void showProgress() { shown.add("progress"); }
    @Override public void dismiss() { }
    @Override public void showPurchaseSuccess() { shown.add("success"); }
    @Override public void showError() { shown.add("error"); }
    @Override public void hideProgress() { }
    @Override public void sendCredentials(String username, String password) { }
    @Override public void setAutoRenew(boolean autoRenew) { }
    @Override public void showPurchaseDetails(String purchasePrice, String purchasePlan, String recurringText) { }
    @Override public Observable<Boolean> observeAutoRenew() { return Observable.never(); }
  }
}
