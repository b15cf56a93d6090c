/*
 * Dependency-injection factory that builds a LanguageStore from a provided SharedPreferences.
 */
package vpn.storage;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class LanguageStoreProvider implements Provider {

    private final Provider<SharedPreferences> provider;

    public LanguageStoreProvider(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static LanguageStoreProvider create(Provider<SharedPreferences> provider) {
        return new LanguageStoreProvider(provider);
    }

    public static LanguageStore newInstance(SharedPreferences preferences) {
        return new LanguageStore(preferences);
    }

    @Override
    public LanguageStore get() {
        // No caching: each call reads the preferences provider and returns a new LanguageStore,
        // though all instances share the stored UUID.
        return newInstance(provider.get());
    }

}
