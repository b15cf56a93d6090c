/*
 * Keeps account details in SharedPreferences under fixed vpn:account: keys: status and type as
 * ints, email as a string, subscription end as a long, plus a remember-me flag that this class
 * only reads. Every write opens its own editor and applies it asynchronously. Every read falls
 * back to a zero, empty or false default when the key is absent.
 */
package vpn.storage;

import android.content.SharedPreferences;

import app.net.model.AccountInfo;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class AccountPrefs implements AccountInfo {

    private final SharedPreferences preferences;

    @Inject
    public AccountPrefs(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override

    public int getAccountStatus() {
        return preferences.getInt("vpn:account:account_status", 0);
    }

    @Override
    public int getAccountType() {
        return preferences.getInt("vpn:account:account_type", 0);
    }

    @Override

    public void setAccountType(int i) {
        preferences.edit().putInt("vpn:account:account_type", i).apply();
    }

    @Override
    public void setAccountStatus(int status) {
        preferences.edit().putInt("vpn:account:account_status", status).apply();
    }

    /**
     * Resets each stored account field to the same default its getter uses, through four separate
     * edits; the remember-me flag is left as it is.
     */
    @Override
    public void clear() {
        this.setAccountEmail("");
        this.setAccountStatus(0);
        this.setAccountType(0);
        this.setSubscriptionEnd(0L);
    }

    @Override
    public void setAccountEmail(String value) {
        Intrinsics.checkParameterIsNotNull(value, "email");
        preferences.edit().putString("vpn:account:account_email", value).apply();
    }

    @Override

    public void setSubscriptionEnd( long time) {
        preferences.edit().putLong("vpn:account:subscription_end", time).apply();
    }

    @Override
    public long getSubscriptionEnd() {
        return preferences.getLong("vpn:account:subscription_end", 0L);
    }

    @Override
    public String getAccountEmail() {
        String value = preferences.getString("vpn:account:account_email", "");
        // The default is an empty string, so a missing email comes back as empty rather than null.
        Intrinsics.checkExpressionValueIsNotNull(value, "sharedPreferences.getStr\u2026(STORE_ACCOUNT_EMAIL, \"\")");
        return value;
    }

    @Override
    public boolean isRememberMe() {
        return preferences.getBoolean("vpn:account:remember_me", false);
    }

}
