/*
 * Bundles what a caller needs once the account has expired: the renewal url, the in-app-store flag
 * and the login credentials, all fixed at construction and read through getters only.
 */
package com.velvivia.consumervpn.domain.service.gdataaccount.failure;

import com.velvivia.consumervpn.domain.failure.DomainFailure;

/**
 * The G DATA account has expired; carries where to renew it and the credentials to log in with after.
 */
public final class ExpiredGDataAccountFailure extends DomainFailure {
    private final String myGDataUrl;
    private final boolean inAppStorePurchase;
    private final String username;
    private final String password;

    public ExpiredGDataAccountFailure(int errorCode, String myGDataUrl, boolean inAppStorePurchase, String username,
            String password) {
        // The error code only goes into the message text, e.g. code 7 gives "G DATA account is
        // expired: 7"; no field keeps it.
        super("G DATA account is expired: " + errorCode);
        this.myGDataUrl = myGDataUrl;
        this.inAppStorePurchase = inAppStorePurchase;
        this.username = username;
        this.password = password;
    }

    public String getMyGDataUrl() {
        return myGDataUrl;
    }

    public boolean isInAppStorePurchase() {
        return inAppStorePurchase;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
