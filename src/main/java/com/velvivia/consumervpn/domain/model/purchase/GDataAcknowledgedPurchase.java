package com.velvivia.consumervpn.domain.model.purchase;

import com.android.billingclient.api.Purchase;
import com.velvivia.consumervpn.data.network.model.RegisterAccountResponse;

/**
 * A store purchase together with the account the update server registered for it.
 */
public final class GDataAcknowledgedPurchase {

  private final Purchase purchase;
  private final RegisterAccountResponse account;

  public GDataAcknowledgedPurchase(Purchase purchase, RegisterAccountResponse account) {
    this.purchase = purchase;
    this.account = account;
  }

  public Purchase getPurchase() {
    return purchase;
  }

  public RegisterAccountResponse getAccount() {
    return account;
  }
}
