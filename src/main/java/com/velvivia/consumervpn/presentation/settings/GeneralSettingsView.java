/*
 * Lists what a general settings screen renders for its presenter: navigation targets, the choice
 * lists, the current connection and its ports, the panels for each protocol, the results of logout
 * and dialer checks, and the loading and enabled state.
 */
package com.velvivia.consumervpn.presentation.settings;

import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;
import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.VpnProtocol;

import java.util.List;

public interface GeneralSettingsView {

  void showAccount();

  void showConnection(Settings.GeneralConnection connection);

  void showDialer();

  void showDialerUnavailable();

  void showHelp();

  void showIkev2Settings();

  void showLoggedOut();

  void showLogoutDialog();

  void showOpenVpnSettings();

  /**
   * Called on every connection change as well as on start, so it may receive the same ports again.
   */
  void showPorts(List<Port> ports);

  void showProtocols(List<? extends Protocol> protocols);

  void showStartupOptions(List<? extends Settings.GeneralConnection.StartupConnectOption> options);

  void showVpnProtocols(List<? extends VpnProtocol> protocols);

  void setLoading(boolean isLoading);

  /**
   * GeneralSettingsPresenterImpl sets this to false while the first load runs and back to true
   * when the load ends.
   */
  void setSettingsEnabled(boolean enable);
}
