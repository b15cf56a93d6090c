package app.storage;

import com.velvivia.consumervpn.domain.model.Settings;

import l.a.b;
import l.a.j_2;

/**
 * Saves, clears and observes the general connection settings only.
 */
public interface ConnectionSettingsStore {

  b saveGeneralConnection(Settings.GeneralConnection settings);

  b clear();

  j_2<Settings.GeneralConnection> observeGeneralConnection();
}
