/*
 * Declares the VPN connection contract: connecting takes both setting groups plus credentials,
 * while disconnect and reset complete with no value.
 */
package app.connection;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.ConnectionStats;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.VpnSettings;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface ConnectionManager {

  Completable connectWithSettings(Settings.GeneralConnection settings, Settings.VpnConnection vpnSettings,
                        GDataCredentials credentials);

  Completable disconnect();

  Completable reset();

  Single<Boolean> observeConnected();

  Single<ConnectionState> observeConnectionState();

  Single<ConnectionStats> observeStats();

  /**
   * Unlike the Single observers, which give one value each, this Observable can emit a sequence of
   * states over time.
   */
  Observable<ConnectionState> observeState();

  Single<Boolean> observeKillSwitch();

  Single<VpnSettings> observeVpnSettings();
}
