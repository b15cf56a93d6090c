/*
 * Persists authentication data in SharedPreferences and keeps its layout current through
 * VersionedStore. Tokens, times and epochs are stored without encryption, while both credential
 * pairs (username/password and user_name/user_password) are encrypted with AesCrypto.helper on
 * write and decrypted on read. The constructor registers two migrations in a fixed order and then
 * calls checkVersion. On a fresh store, onInitialize encrypts existing credential values; an older
 * store runs the migrations it has not yet seen.
 */
package vpn.storage;

import android.content.SharedPreferences;

import j.d.logging.Logger;
import app.net.model.AuthInfo;

import com.vallazo.nativencrkeyption.AesCrypto;
import com.vallazo.nativencrkeyption.KeyGenerator;

import javax.crypto.BadPaddingException;
import javax.inject.Inject;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class AuthStore extends VersionedStore implements AuthInfo {
    /**
     * The same instance is passed to VersionedStore, and it is assigned before checkVersion
     * because onInitialize and the migrations read it.
     */
    private final SharedPreferences preferences;

    @Override
    public void setRefreshTime(long value) {
        this.putValue("vpn:auth:account_updated_at", Long.valueOf(value));
    }

    @Override
    public void setExpiryTime(long value) {
        this.putValue("vpn:auth:access_expire_epoch", Long.valueOf(value));
    }

    @Override
    public void setAccessToken(String value) {
        // A null token removes the key outright, so getAccessToken returns its null default again.
        if(value != null) {
            this.putValue("vpn:auth:access_token", value);
        } else {
            this.removeKey("vpn:auth:access_token");
        }

    }

    @Override
    public void setEndEpoch(long value) {
        this.putValue("vpn:auth:end_epoch", Long.valueOf(value));
    }

    @Override
    public void setUsername(String value) {
        if(value != null) {
            this.putValue("vpn:auth:username", AesCrypto.helper.encryptString(value, false));
        } else {
            this.removeKey("vpn:auth:username");
        }

    }

    @Override
    public void setRefreshToken( String value) {
        // Unlike the other string setters, this one rejects null; clearAuthInfo writes an empty
        // string instead, which matches getRefreshToken's default.
        Intrinsics.checkParameterIsNotNull(value,"value");
        this.putValue("vpn:auth:refresh_token", value);
    }

    @Override
    public void setPassword(String value) {
        if(value != null) {
            this.putValue("vpn:auth:password", AesCrypto.helper.encryptString(value, false));
        } else {
            this.removeKey("vpn:auth:password");
        }

    }

    @Override
    public String getAccessToken() {
        // Read back exactly as stored, with no decryption; the result is null when the key is
        // absent or removed.
        return this.preferences.getString("vpn:auth:access_token", ((String)null));
    }

    @Inject
    public AuthStore( SharedPreferences sharedPreferences) {
        super("auth:store_version", sharedPreferences);
        Intrinsics.checkParameterIsNotNull(sharedPreferences,"sharedPreferences");
        this.preferences = sharedPreferences;
        // Registration order fixes the version numbers: NullCredentialMigration is index 0 and
        // KeyResetMigration index 1, so the saved version becomes 2.
        this.addMigration(new AuthStore.NullCredentialMigration(sharedPreferences, this));
        this.addMigration(new AuthStore.KeyResetMigration(this.preferences, this));
        // Must run after both addMigration calls, since the version saved and the migrations run
        // depend on the list size; for example, a stored version of 1 runs only KeyResetMigration.
        super.checkVersion();
    }

    @Override
    public void onInitialize() {
        SharedPreferences.Editor editor = this.preferences.edit();
        String value = this.preferences.getString("vpn:auth:password", ((String)null));
        if(value != null) {
            editor.putString("vpn:auth:password", AesCrypto.helper.encryptString(value, false));
        }

        value = this.preferences.getString("vpn:auth:username", ((String)null));
        if(value != null) {
            editor.putString("vpn:auth:username", AesCrypto.helper.encryptString(value, false));
        }

        editor.commit();
    }

    /**
     * Uses commit, so the removal is written synchronously, unlike putValue, which applies
     * asynchronously.
     */
    private void removeKey(String key) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(key).commit();
    }

    public void clearAuthInfo() {
        // Zeroes the times, drops the access token and all four credential keys, and sets the
        // refresh token to empty because its setter rejects null.
        this.setExpiryTime(0L);
                this.setAccessToken(((String)null));
        this.setRefreshTime(0L);
        this.setRefreshToken("");
        this.setEndEpoch(0L);
        this.setPassword(((String)null));
        this.setUsername(((String)null));
        this.setUserName(((String)null));
        this.setUserPassword(((String)null));
    }

    public long getAccessExpireEpoch() {
        return this.preferences.getLong("vpn:auth:access_expire_epoch", 0L);
    }

    public long getAccountUpdatedAt() {
        return this.preferences.getLong("vpn:auth:account_updated_at", 0L);
    }

    public String getUserPassword() {
        String value = this.preferences.getString("vpn:auth:user_password", ((String)null));
        // A missing key gives null; otherwise the stored ciphertext is decrypted, which can throw
        // BadPaddingException, as KeyResetMigration expects.
        return value != null?AesCrypto.helper.decryptString(value, false):null;
    }

    public String getRefreshToken() {
        String value = this.preferences.getString("vpn:auth:refresh_token", "");
        // The default is an empty string, so a missing refresh token reads as empty rather than
        // null.
        Intrinsics.checkNotNull(value);
        return value;
    }

    public long getEndEpoch() {
        return this.preferences.getLong("vpn:auth:end_epoch", 0L);
    }

    public String getUserName() {
        String value = this.preferences.getString("vpn:auth:user_name", ((String)null));
        return value != null?AesCrypto.helper.decryptString(value, false):null;
    }

    public String getPassword() {
        String value = this.preferences.getString("vpn:auth:password", ((String)null));
        return value != null?AesCrypto.helper.decryptString(value, false):null;
    }

    public String getUsername() {
        String value = this.preferences.getString("vpn:auth:username", ((String)null));
        return value != null?AesCrypto.helper.decryptString(value, false):null;
    }

    public void setUserPassword( String value) {
        if(value != null) {
            this.putValue("vpn:auth:user_password", AesCrypto.helper.encryptString(value, false));
        } else {
            this.removeKey("vpn:auth:user_password");
        }

    }

    public void setUserName( String value) {
        if(value != null) {
            this.putValue("vpn:auth:user_name", AesCrypto.helper.encryptString(value, false));
        } else {
            this.removeKey("vpn:auth:user_name");
        }

    }

    /**
     * Long values go to putLong and strings or null to putString; any other type throws
     * NotImplementedError. Changes are applied asynchronously.
     */
    private void putValue(String key, Object value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        if(value instanceof Long) {
            editor.putLong(key, ((Number)value).longValue());
        } else if(!(value instanceof String) && (value != null && !(value instanceof String))) {
            throw new NotImplementedError();
        } else {
            editor.putString(key, (String)value);
        }

        editor.apply();
    }

    /**
     * Clears the user_name and user_password entries when they hold the literal text "null",
     * removing them through AuthStore's setters; the comparison is on the raw stored text, before
     * any decryption.
     */
    public static final class NullCredentialMigration implements VersionedStore.Migration {

        private final SharedPreferences preferences;
        private final AuthStore authInfo;

        public NullCredentialMigration(SharedPreferences sharedPreferences,  AuthStore authInfo) {
            Intrinsics.checkParameterIsNotNull(sharedPreferences,"sharedPreferences");
            Intrinsics.checkParameterIsNotNull(authInfo,"authInfo");
            this.preferences = sharedPreferences;
            this.authInfo = authInfo;
        }

        @Override
        public void apply() {
            SharedPreferences.Editor editor = this.preferences.edit();
            String value = this.preferences.getString("vpn:auth:user_name", ((String)null));
            if(value != null && value.equals("null")) {
                this.authInfo.setUserName(((String)null));
            }

            value = this.preferences.getString("vpn:auth:user_password", ((String)null));
            if(value != null && value.equals("null")) {
                this.authInfo.setUserPassword(((String)null));
            }

        }
    }

    /**
     * Checks that the current key still decrypts both stored credentials; on a padding failure it
     * generates a new key, wipes all auth data and logs the error.
     */
    public static final class KeyResetMigration implements VersionedStore.Migration {

        private final SharedPreferences preferences;
        private final AuthStore authInfo;

        public KeyResetMigration( SharedPreferences sharedPreferences, AuthStore authInfo) {
            Intrinsics.checkParameterIsNotNull(sharedPreferences,"sharedPreferences");
            Intrinsics.checkParameterIsNotNull(authInfo,"authInfo");
            this.preferences = sharedPreferences;
            this.authInfo = authInfo;
        }

        @Override
        public void apply() {
            try {
                String value = this.preferences.getString("vpn:auth:username", ((String)null));
                if(value != null) {
                    // The result is discarded; only whether decryption succeeds matters.
                    AesCrypto.helper.decryptString(value, false);
                }

                value = this.preferences.getString("vpn:auth:password", ((String)null));
                if(value != null) {
                    AesCrypto.helper.decryptString(value, false);
                }
            } catch (Exception e) {
                // decryptString throws BadPaddingException without declaring it; others go on.
                if (!(e instanceof BadPaddingException)) {
                    // Any exception other than BadPaddingException propagates out of apply, and so
                    // out of checkVersion and the AuthStore constructor.
                    throw e;
                }
                (new KeyGenerator()).resetAndGetNewKey(false);
                this.authInfo.clearAuthInfo();
                Logger.INSTANCE.error((Throwable) e, "KeyGenerator: key is corrupt.");
            }

        }
    }
}
