/*
 * Checks that a saved location keeps its concrete type when read back. Each step builds a new
 * settings store over the application's common preferences, so a value can only come back through
 * what was serialized there. A NamedServerEntry with three fields and a ServerEntry with two are
 * each saved and then compared after reading.
 */
package app.servers.serialization;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.storage.SettingsStore;

import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.presentation.di.factory.CommonPreferencesFactory;
import com.velvivia.consumervpn.presentation.di.factory.DataModule;
import com.velvivia.consumervpn.presentation.di.factory.GsonProviderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerTypeAdapterTest {

    /**
     * Builds a new store on every call, with nothing cached between calls, so each read goes
     * through the saved preferences.
     */
    private SettingsStore newStore() {
        DataModule module = new DataModule();
        Application app = RuntimeEnvironment.getApplication();
        // Passes the module's preferences and Gson providers, as the application's factory would.
        return CommonPreferencesFactory.create(module, () -> app,
                () -> module.provideCommonPreferences(app), GsonProviderFactory.create(module)).get();
    }

    @Test
    public void aSavedLocationReadsBackAsTheSameEntryType() {
        NamedServerEntry city = new NamedServerEntry("Frankfurt", "Germany", "https://flags.example/de.png");
        newStore().saveSettings(new Settings.VpnConnection(city)).blockingAwait();
        // Equality with the original NamedServerEntry means the name, country and flag address all
        // came back under the right type.
        assertEquals(city, newStore().observeSettings().blockingGet().getLocation());

        ServerEntry country = new ServerEntry("Austria", "https://flags.example/at.png");
        // Saving a plain ServerEntry afterwards overwrites the city in the same location slot.
        newStore().saveSettings(new Settings.VpnConnection(country)).blockingAwait();
        // It must come back as a ServerEntry, not as the named type saved before it.
        assertEquals(country, newStore().observeSettings().blockingGet().getLocation());
    }
}
