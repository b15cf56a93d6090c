package com.velvivia.consumervpn.presentation.features.registration;

import com.android.billingclient.api.SkuDetails;
import com.velvivia.consumervpn.domain.model.subscription.SubscriptionType;

public interface PurchaseView {
  void navigateToPurchaseOptions(SkuDetails skuDetails, SubscriptionType subscriptionType);

  void navigateToPaymentDetails(SkuDetails skuDetails, SubscriptionType subscriptionType);

  void navigateToLogin(String username, String password);

  final class PurchaseViewDefaults {
    /**
     * Bit 1 of mask marks username as omitted and bit 2 marks password; omitted values become null. A
     * non-null obj marks an unsupported super call and throws.
     */
    public static void navigateToLogin(PurchaseView view, String username, String password, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateToLogin");
      }
      if ((mask & 1) != 0) {
        username = null;
      }
      if ((mask & 2) != 0) {
        password = null;
      }
      view.navigateToLogin(username, password);
    }
  }
}
