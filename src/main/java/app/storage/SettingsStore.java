/*
 * Declares saving, clearing and reading VPN connection settings, with the read as a Maybe that can
 * complete empty.
 */
package app.storage;

import com.velvivia.consumervpn.domain.model.Settings;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface SettingsStore {

  Completable saveSettings(Settings.VpnConnection settings);

  Completable clear();

  Maybe<Settings.VpnConnection> observeSettings();
}
