/*
 * Declares saving, clearing and reading general connection settings; the read is a Maybe that may
 * complete without settings.
 */
package app.storage;

import com.velvivia.consumervpn.domain.model.Settings;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ConnectionSettingsStore {

  Completable saveGeneralConnection(Settings.GeneralConnection settings);

  Completable clear();

  Maybe<Settings.GeneralConnection> observeGeneralConnection();
}
