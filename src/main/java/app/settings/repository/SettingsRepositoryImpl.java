/*
 * Stores settings across two preference stores: the general connection options in
 * ConnectionSettingsStore, and the VPN connection's location in SettingsStore. Reads of the
 * general options fall back to a fixed default object when nothing is saved. Clearing empties both
 * stores in turn.
 */
package app.settings.repository;

import app.storage.ConnectionSettingsStore;
import app.storage.SettingsStore;
import com.velvivia.consumervpn.domain.model.Location;
import com.velvivia.consumervpn.domain.model.Settings;
import io.reactivex.Completable;
import io.reactivex.Single;
import javax.inject.Inject;

/**
 * The settings kept in the preference stores: the general connection options, and the VPN
 * connection's location. Before anything is saved the general options are the defaults.
 */
public final class SettingsRepositoryImpl implements SettingsRepository {

    private final SettingsStore settingsStore;
    private final ConnectionSettingsStore connectionSettingsStore;

    @Inject
    public SettingsRepositoryImpl(SettingsStore settingsStore, ConnectionSettingsStore connectionSettingsStore) {
        this.settingsStore = settingsStore;
        this.connectionSettingsStore = connectionSettingsStore;
    }

    @Override
    public Single<Settings.GeneralConnection> getGeneralConnectionSettings() {
        // When the store has nothing saved, this default is returned. Its values are not written
        // back, so the store stays empty until an update.
        return connectionSettingsStore.observeGeneralConnection()
                .toSingle(new Settings.GeneralConnection(false, false, null, null, null, null, null, null, 255, null));
    }

    @Override
    public Completable updateGeneralConnectionSettings(Settings.GeneralConnection settings) {
        return connectionSettingsStore.saveGeneralConnection(settings);
    }

    @Override
    public Completable updateSettings(Location location) {
        // Only the location is saved, wrapped in a new VpnConnection.
        return settingsStore.saveSettings(new Settings.VpnConnection(location));
    }

    @Override
    public Completable clearSettings() {
        // The connection settings are cleared only after the settings store finishes clearing; if
        // the first step fails, the second does not run.
        return settingsStore.clear().andThen(connectionSettingsStore.clear());
    }
}
