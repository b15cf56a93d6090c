package app.settings.repository;

import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.Location;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Reads are given as Single values and every change as Completable; nothing here fixes an order
 * between updateGeneralConnectionSettings, updateSettings and clearSettings.
 */
public interface SettingsRepository {
    /**
     * Observes the general connection settings.
     */
    Single<Settings.GeneralConnection> getGeneralConnectionSettings();

    /**
     * Saves the given general connection settings.
     *
     * @param settings {@link Settings.GeneralConnection}
     */
    Completable updateGeneralConnectionSettings(Settings.GeneralConnection settings);

    /**
     * Updates the settings with the given location.
     *
     * @param location {@link Location}
     */
    Completable updateSettings(Location location);

    /**
     * Clears the settings.
     */
    Completable clearSettings();
}
