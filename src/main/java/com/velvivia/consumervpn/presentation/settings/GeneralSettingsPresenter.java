/*
 * Declares the actions the general settings screen passes to its presenter. These are navigation
 * to account, help, information and support, the logout flow, and one setter for each general
 * connection option such as protocol, port, scramble and startup behaviour. It extends Presenter
 * for GeneralSettingsView, so implementations also take the attach, detach and release calls.
 */
package com.velvivia.consumervpn.presentation.settings;

import android.content.Context;

import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;
import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.VpnProtocol;
import com.velvivia.consumervpn.presentation.ui.Presenter;

public interface GeneralSettingsPresenter extends Presenter<GeneralSettingsView> {

  void onAccountClicked();

  void setAutoReconnect(boolean autoReconnect);

  void setProtocol(Protocol protocol);

  void setVpnProtocol(VpnProtocol vpnProtocol);

  void logout();

  void onLogoutCancelled();

  void onHelpClicked();

  void onInformationClicked();

  void onLogoutClicked();

  void setScramble(boolean scramble);

  /**
   * Takes a Context so an implementation can query the package manager, as
   * GeneralSettingsPresenterImpl does to look for a dialer.
   */
  void onSupportRequested(Context context);

  void setPort(Port port);

  /**
   * The startup option type is nested in Settings.GeneralConnection, the same object the setters
   * change.
   */
  void setStartupOption(Settings.GeneralConnection.StartupConnectOption startupOption);

  void setLaunchOnStartup(boolean launch);

  /**
   * Forwards to Presenter.DefaultImpls so implementations share the attach, detach and release
   * behaviour.
   */
  final class PresenterDelegate {
    public static void attachView(GeneralSettingsPresenter presenter, GeneralSettingsView view) {
      Presenter.DefaultImpls.attachView(presenter, view);
    }

    public static void detachView(GeneralSettingsPresenter presenter) {
      Presenter.DefaultImpls.detachView(presenter);
    }

    public static void onRelease(GeneralSettingsPresenter presenter) {
      Presenter.DefaultImpls.onRelease(presenter);
    }
  }
}
