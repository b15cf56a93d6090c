package app.connection;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.ConnectionStats;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.VpnSettings;

import l.a.b;
import l.a.p_2;
import l.a.y;

/**
 * Drives the connection and exposes its state, stats, kill switch and settings to observers.
 */
public interface ConnectionManager {

  /**
   * General and VPN settings arrive separately, alongside the session credentials.
   */
  b connectWithSettings(Settings.GeneralConnection settings, Settings.VpnConnection settings2,
                        GDataCredentials credentials);

  b disconnect();

  b reset();

  y<Boolean> observeConnected();

  y<ConnectionState> observeConnectionState();

  y<ConnectionStats> observeStats();

  p_2<ConnectionState> observeState();

  y<Boolean> observeKillSwitch();

  y<VpnSettings> observeVpnSettings();
}
