package com.velvivia.consumervpn.domain.model.subscription;

/**
 * The account behind an active store subscription: its purchase token and type, and the
 * account's user name and e-mail address.
 */
public final class ActiveSubscriptionAccount implements SubscriptionOffer {

  private final String token;
  private final String purchaseType;
  private final String username;
  private final String emailAddress;

  public ActiveSubscriptionAccount(String token, String purchaseType, String username,
      String emailAddress) {
    this.token = token;
    this.purchaseType = purchaseType;
    this.username = username;
    this.emailAddress = emailAddress;
  }

  public String getUsername() {
    return username;
  }

  public String getEmailAddress() {
    return emailAddress;
  }

  @Override
  public String toString() {
    return "ActiveSubscriptionAccount(purchaseType=" + purchaseType + ", username=" + username
        + ", emailAddress=" + emailAddress + ")";
  }
}
