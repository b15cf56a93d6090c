/*
 * Dependency-injection factory that builds an AuthStore from a provided SharedPreferences.
 */
package vpn.storage;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class AuthStoreProvider implements Provider {

    private final Provider<SharedPreferences> provider;

    public AuthStoreProvider(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static AuthStoreProvider create(Provider<SharedPreferences> provider) {
        return new AuthStoreProvider(provider);
    }

    public static AuthStore newInstance(SharedPreferences preferences) {
        return new AuthStore(preferences);
    }

    @Override
    public AuthStore get() {
        // Each call constructs a new AuthStore, and each construction runs checkVersion against
        // the stored version again.
        return newInstance(provider.get());
    }

}
