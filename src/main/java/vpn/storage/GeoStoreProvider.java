package vpn.storage;

import android.content.SharedPreferences;

import javax.inject.Provider;

/**
 * Each get() builds a new GeoStore from the wrapped provider's SharedPreferences.
 */
public final class GeoStoreProvider implements Provider {

    private final Provider<SharedPreferences> provider;

    public GeoStoreProvider(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static GeoStoreProvider create(Provider<SharedPreferences> provider) {
        return new GeoStoreProvider(provider);
    }

    /**
     * Plain constructor call so callers can build one without a provider.
     */
    public static GeoStore newInstance(SharedPreferences preferences) {
        return new GeoStore(preferences);
    }

    @Override
    public GeoStore get() {
        return newInstance(provider.get());
    }

}
