/*
 * Dependency-injection factory that builds an AccountPrefs from a provided SharedPreferences.
 */
package vpn.storage;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class AccountPrefsProvider implements Provider {

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AccountPrefsProvider(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static AccountPrefsProvider create(Provider<SharedPreferences> provider) {
        return new AccountPrefsProvider(provider);
    }

    public static AccountPrefs newInstance(SharedPreferences preferences) {
        return new AccountPrefs(preferences);
    }

    @Override
    public AccountPrefs get() {
        // Fetches the preferences from the wrapped provider on each call, so every get returns a
        // new AccountPrefs instance rather than a cached one.
        return newInstance(sharedPreferencesProvider.get());
    }

}
