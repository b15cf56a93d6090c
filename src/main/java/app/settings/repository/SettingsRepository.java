package app.settings.repository;

import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.Location;

import l.a.b;
import l.a.y;

/**
 * Reads are given as y values and every change as b; nothing here fixes an order between
 * refreshSettings, saveGeneralConnection, updateSettings and clearSettings.
 */
public interface SettingsRepository {
    /**
     * Observes the general connection settings.
     */
    y<Settings.GeneralConnection> observeGeneralConnection();

    /**
     * Observes the account settings.
     */
    y<Settings.Account> observeAccountSettings();

    /**
     * Refreshes the settings.
     */
    b refreshSettings();

    /**
     * Saves the given general connection settings.
     *
     * @param settings {@link Settings.GeneralConnection}
     */
    b saveGeneralConnection(Settings.GeneralConnection settings);

    /**
     * Updates the settings with the given location.
     *
     * @param location {@link Location}
     */
    b updateSettings(Location location);

    /**
     * Clears the settings.
     */
    b clearSettings();
}
