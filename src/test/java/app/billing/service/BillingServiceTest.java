/*
 * Checks the billing service on top of GoogleBillingGateway. It covers the subscription list and
 * its prices, the yearly price text, a purchase flow that ends unpaid, the active subscription
 * tokens and acknowledging a purchase. BillingClient.setTestPurchase is static, so a test that
 * sets a purchase affects later tests until it is reset. The service is built once per test
 * instance from the Robolectric application context.
 */
package app.billing.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.data.gateway.billing.GoogleBillingGateway;
import com.velvivia.consumervpn.data.gateway.billing.PurchaseUpdateResponse;
import com.velvivia.consumervpn.data.gateway.billing.failure.AcknowledgePurchaseFailure;
import com.velvivia.consumervpn.presentation.di.factory.ApiClientProvider;
import com.velvivia.consumervpn.presentation.di.factory.ApiModule;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.observers.TestObserver;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The billing service over the Play Billing gateway, as VpnModule builds it, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {

  /**
   * Real gateway over the application context with a real SchedulerProvider, so the Rx calls below
   * run through the same scheduling the gateway uses.
   */
  private final BillingService service = new BillingServiceImpl(new GoogleBillingGateway(
      RuntimeEnvironment.getApplication().getApplicationContext(), new SchedulerProvider()));

  @After
  public void clearTestPurchase() {
    // Resets the static test purchase after every test, so a token set in one test cannot make
    // another test's active list or acknowledgement succeed.
    BillingClient.setTestPurchase(null);
  }

  @Test
  public void listsBothSubscriptionsWithPriceAndTrial() {
    // blockingGet waits for the gateway's list; the order is fixed, with the monthly product first
    // and the yearly one second.
    List<SkuDetails> skus = service.observeSubscriptionSkus().blockingGet();

    assertEquals(2, skus.size());
    assertEquals("P1M", skus.get(0).getSubscriptionPeriod());
    assertEquals("€4.99", skus.get(0).getPrice());
    assertEquals("P1Y", skus.get(1).getSubscriptionPeriod());
    // Only the yearly product is checked for a one-week free trial.
    assertEquals("P1W", skus.get(1).getFreeTrialPeriod());
  }

  @Test
  public void priceTextIsTheMonthlyPriceForAYear() {
    // Fixes the default locale so the price is formatted with a period as the decimal sign,
    // whatever the machine's locale is.
    Locale.setDefault(Locale.US);
    SkuDetails monthly = service.observeSubscriptionSkus().blockingGet().get(0);

    // The monthly price of €4.99 times 12 gives €59.88, the text the formatter returns.
    assertEquals("€59.88", ApiClientProvider.provideApiClient(new ApiModule()).formatMonthlyPrice(monthly));
  }

  @Test
  public void purchaseFlowEndsUnpaid() {
    SkuDetails monthly = service.observeSubscriptionSkus().blockingGet().get(0);
    // Subscribes before launching the flow, so the update the flow emits is not missed.
    TestObserver<PurchaseUpdateResponse> updates = service.getPurchaseUpdates().test();

    service.launchPurchaseFlow(monthly, Robolectric.buildActivity(Activity.class).get());

    // Exactly one update arrives; it is unsuccessful and carries no purchase.
    updates.assertValueCount(1);
    assertFalse(updates.values().get(0).isSuccess());
    assertNull(updates.values().get(0).getPurchase());
  }

  @Test
  public void activeSubscriptionsAreEmptyUnlessATestSetsAPurchase() {
    // With no test purchase set, the active token list is empty rather than an error.
    assertTrue(service.observeActiveSubscriptions().blockingGet().getActiveTokens().isEmpty());

    BillingClient.setTestPurchase("token-1");

    // After one purchase is set, its token is the only active one.
    assertEquals(Collections.singletonList("token-1"),
        service.observeActiveSubscriptions().blockingGet().getActiveTokens());
  }

  @Test
  public void acknowledgesOnlyAnOwnedPurchase() {
    BillingClient.setTestPurchase("token-1");

    service.acknowledgePurchase("token-1").test().assertComplete();
    // A token the test did not set fails with AcknowledgePurchaseFailure, while the set token
    // completes.
    service.acknowledgePurchase("token-2").test().assertError(AcknowledgePurchaseFailure.class);
  }
}
