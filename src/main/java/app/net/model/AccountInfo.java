package app.net.model;

/**
 * The account's status, type, e-mail address and subscription end as kept on the device.
 */
public interface AccountInfo {
    int getAccountStatus();
    void setAccountStatus(int status);
    int getAccountType();
    void setAccountType(int type);
    String getAccountEmail();
    void setAccountEmail(String email);
    long getSubscriptionEnd();
    void setSubscriptionEnd(long time);
    boolean isRememberMe();
    void clear();
}
