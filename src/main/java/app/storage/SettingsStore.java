package app.storage;

import com.velvivia.consumervpn.domain.model.Settings;

import l.a.b;
import l.a.j_2;

/**
 * Saves, clears and observes the VPN connection settings.
 */
public interface SettingsStore {

  b saveSettings(Settings.VpnConnection settings);

  b clear();

  j_2<Settings.VpnConnection> observeSettings();
}
