package com.velvivia.consumervpn.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;
import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.VpnProtocol;
import com.velvivia.consumervpn.presentation.util.RxExtensions;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.server.ServerStore;
import app.vpn.state3.ConnectionStateProvider;
import app.settings.repository.SettingsRepository;

import java.util.Collection;

import l.a.e0.b;
import l.a.e0.c;

import n.d0.h_2;
import n.t;
import n.z.d.m_2;
import n.z.d.o_2;
import n.z.d.x;

import timber.log.Timber;

/**
 * Holds one "current" connection. Each setter changes it in place and persists it, and the value
 * read back replaces current, which redraws the view.
 */
public final class GeneralSettingsPresenterImpl implements GeneralSettingsPresenter {

  private final SettingsRepository settingsService;
  private final ConnectionStateProvider vpnService;
  private final ServerStore authenticationService;
  private final SchedulerProvider schedulerProvider;
  private GeneralSettingsView view;
  private b loadDisposable;
  private b updateDisposable;
  private l.a.e0.a disposables;
  private final n.a0.d connectionDelegate;
  /**
   * Index 0 is the "current" property. getCurrent and setCurrent must use the same entry.
   */
  static final h_2<Object>[] connectionProperties;

  // Property metadata for the observable "current" connection delegate
  static {
    h_2[] properties = new h_2[1];
    o_2 currentProperty = new o_2(GeneralSettingsPresenterImpl.class, "current",
        "getCurrent()Lcom/velvivia/consumervpn/domain/model/Settings$GeneralConnection;", 0);
    x.d(currentProperty);
    properties[0] = currentProperty;
    connectionProperties = properties;
  }

  /**
   * Setters change this object in place. Only setCurrent stores a value through the delegate.
   */
  private final Settings.GeneralConnection getCurrent() {
    return (Settings.GeneralConnection) connectionDelegate.a(this, connectionProperties[0]);
  }

  /**
   * True when at least one activity accepts ACTION_DIAL with MATCH_DEFAULT_ONLY.
   */
  private final boolean isDialerAvailable(Context context) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    PackageManager packageManager = context.getPackageManager();
    Collection collection = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return !collection.isEmpty();
  }

  private final void applyConnectionUpdate(n.z.c.a<t> onStarted, n.z.c.a<t> onFinished) {
    // A still-running earlier update is cancelled, so only the latest update's result reaches
    // setCurrent.
    if (RxExtensions.isActive(this.updateDisposable)) {
      this.updateDisposable.dispose();
    }

    // Current is written first and the stored settings are then read back, so the view shows what
    // storage holds.
    l.a.y<Settings.GeneralConnection> update = this.settingsService.updateGeneralConnectionSettings(getCurrent())
        .d(this.settingsService.getGeneralConnectionSettings());

    b applySubscription = RxExtensions.applySchedulers(update, schedulerProvider)
        .j(subscription -> notifyUpdateStarted(onStarted, subscription))
        .h(() -> notifyUpdateFinished(onFinished))
        .z(connection -> onConnectionUpdated(this, connection), error -> {
            // Errors are only logged. Current keeps its in-memory changes and is not reverted.
            logUpdateError(error);
        });

    // Added to disposables so release() stops it. Also kept in updateDisposable for the isActive
    // checks.
    l.a.l0.a.a(applySubscription, this.disposables);
    this.updateDisposable = applySubscription;
  }

  private final void setCurrent(Settings.GeneralConnection connection) {
    connectionDelegate.b(this, connectionProperties[0], connection);
  }

  /**
   * A stateless no-op callback for updates that need no start or finish UI, shared as a single
   * instance.
   */
  static final class EmptyStartedAction extends m_2 implements n.z.c.a {
      public static final EmptyStartedAction INSTANCE = new EmptyStartedAction();

      EmptyStartedAction() {
          super(0);
      }

      @Override
      public Object invoke() {
          doNothing();
          return t.a;
      }

      public final void doNothing() {
      }
  }

  public GeneralSettingsPresenterImpl(SettingsRepository settingsService, ConnectionStateProvider vpnService, ServerStore authenticationService, SchedulerProvider schedulerProvider) {
    n.a0.a aVar;

    final GeneralSettingsPresenterImpl self;

    this.settingsService = settingsService;
    this.vpnService = vpnService;
    this.authenticationService = authenticationService;
    this.schedulerProvider = schedulerProvider;
    // The handles are non-null from the start, so dispose and isActive calls never see null.
    b disposed = c.a();
    this.loadDisposable = disposed;
    b disposed2 = c.a();
    this.updateDisposable = disposed2;
    this.disposables = new l.a.e0.a();
    aVar = n.a0.a.a;

    self = this;
    // Every change of the current connection is pushed to the view
    this.connectionDelegate = new n.a0.b(new Settings.GeneralConnection(false, false, null, null, null, null, null, null, 255, null)) {

      @Override
      protected void c(h_2 property, Object oldValue, Object newValue) {
        Settings.GeneralConnection connection;

        connection = (Settings.GeneralConnection) newValue;

        GeneralSettingsView view = self.getView();
        if (view != null) {
          view.showPorts(connection.getPorts());
        }

        GeneralSettingsView view2 = self.getView();
        if (view2 != null) {
          view2.showConnection(connection);
        }

        // Only OPENVPN and IKEV2 get protocol-specific settings. Any other value shows neither.
        switch (connection.getVpnProtocol()) {
          case OPENVPN:

            GeneralSettingsView view3 = self.getView();
            if (view3 != null) {
              view3.showOpenVpnSettings();
            }
            return;
            case IKEV2:

              GeneralSettingsView view4 = self.getView();
              if (view4 != null) {
                view4.showIkev2Settings();
              }
              return;
            default:
              return;
        }
      }
    };
  }

  private static void logUpdateError(Throwable error) {
    Timber.e(error, "Error updating settings");
  }

  private static void onConnectionLoaded(GeneralSettingsPresenterImpl self, Object connection) {
    Settings.GeneralConnection connection2;

    connection2 = (Settings.GeneralConnection) connection;
    self.setCurrent(connection2);
  }

  private static void logLoadError(Throwable error) {
    Timber.e(error, "Error getting settings");
  }

  private final void loadConnection(n.z.c.a<t> onStarted, n.z.c.a<t> onFinished) {
    // Skipped while a load or an update is active, so a load never overwrites a pending update's
    // result.
    if (!RxExtensions.isActive(this.loadDisposable) && !RxExtensions.isActive(this.updateDisposable)) {
      GeneralSettingsPresenterImpl self = this;
      b loadSubscription = RxExtensions.applySchedulers(this.settingsService.getGeneralConnectionSettings(), schedulerProvider)
          .j(it -> notifyLoadStarted(onStarted, it))
          .h(() -> notifyLoadFinished(onFinished))
          .z(connection -> onConnectionLoaded(self, connection), error -> {
            logLoadError(error);
          });
      l.a.l0.a.a(loadSubscription, this.disposables);
      this.loadDisposable = loadSubscription;
    }
  }

  private static void notifyLoadStarted(n.z.c.a onStarted, b it) {
    onStarted.invoke();
  }

  private static void notifyLoadFinished(n.z.c.a onFinished) {
    onFinished.invoke();
  }

  private static void onLogoutSuccess(GeneralSettingsPresenterImpl self) {
    GeneralSettingsView view = self.getView();
    if (view != null) {
      view.showLoggedOut();
    }
  }

  private static void logLogoutError(Throwable error) {
    Timber.e(error, "Error while login out");
  }

  private static void notifyUpdateStarted(n.z.c.a onStarted, b it) {
    onStarted.invoke();
  }

  private static void notifyUpdateFinished(n.z.c.a onFinished) {
    onFinished.invoke();
  }

  private static void onConnectionUpdated(GeneralSettingsPresenterImpl self, Object connection) {
    Settings.GeneralConnection generalConnection;

    generalConnection = (Settings.GeneralConnection) connection;
    self.setCurrent(generalConnection);
  }

  @Override
  public void onAccountClicked() {
      GeneralSettingsView view = getView();
      if (view != null) {
          view.showAccount();
      }
  }

  @Override
  public void setAutoReconnect(boolean autoReconnect) {
      getCurrent().setAutoReconnect(autoReconnect);
      applyConnectionUpdate(EmptyStartedAction.INSTANCE, EmptyFinishedAction.INSTANCE);
  }

  @Override
  public void setProtocol(Protocol protocol) {
    getCurrent().setProtocol(protocol);
    applyConnectionUpdate(EmptyStartedAction.INSTANCE, EmptyFinishedAction.INSTANCE);
  }

  @Override
  public void setVpnProtocol(VpnProtocol vpnProtocol) {
    getCurrent().setVpnProtocol(vpnProtocol);
    applyConnectionUpdate(EmptyStartedAction.INSTANCE, EmptyFinishedAction.INSTANCE);
  }

  @Override
  public void logout() {
    GeneralSettingsPresenterImpl self = this;

    // Chains disconnect with clearServer. showLoggedOut runs only on success; errors are only
    // logged and the view is left as is.
    b logoutSubscription = vpnService.disconnect().n().c(this.authenticationService.clearServer()).r(() -> onLogoutSuccess(self), error -> {
        logLogoutError(error);
      });
    l.a.l0.a.a(logoutSubscription, this.disposables);
  }

  @Override
  public void onLogoutCancelled() {
    // Cancelling logout brings the logout dialog back.
    GeneralSettingsView view = getView();
    if (view != null) {
      view.showLogoutDialog();
    }
  }

  @Override
  public void onHelpClicked() {
    GeneralSettingsView view = getView();
    if (view != null) {
      view.showHelp();
    }
  }

  @Override
  public void onSupportRequested(Context context) {
    boolean isDialerAvailable = isDialerAvailable(context);
    if (isDialerAvailable) {
      GeneralSettingsView view = getView();
      if (view != null) {
          view.showDialer();
      }
    } else {
      GeneralSettingsView view2 = getView();
      if (view2 != null) {
          view2.showDialerUnavailable();
      }
    }
  }

  @Override
  public void attachView(GeneralSettingsView view) {
    GeneralSettingsPresenter.PresenterDelegate.attachView(this, view);
  }

  @Override
  public GeneralSettingsView getView() {
    return this.view;
  }

  @Override
  public void release() {
    // Runs before detachView, so pending load, update and logout subscriptions are stopped first.
    this.disposables.d();
    GeneralSettingsPresenter.PresenterDelegate.detachView(this);
  }

  @Override
  public void onRelease() {
      GeneralSettingsPresenter.PresenterDelegate.destroy(this);
  }

  @Override
  public void setPort(Port port) {
    getCurrent().setPort(port);
    applyConnectionUpdate(EmptyStartedAction.INSTANCE, EmptyFinishedAction.INSTANCE);
  }

  @Override
  public void start() {
    GeneralSettingsView view = getView();
    if (view != null) {
        // Option lists follow each enum's declaration order.
        view.showStartupOptions(n.u.d.b(Settings.GeneralConnection.StartupConnectOption.values()));
    }

    GeneralSettingsView view2 = getView();
    if (view2 != null) {
        view2.showVpnProtocols(n.u.d.b(VpnProtocol.values()));
    }

    GeneralSettingsView view3 = getView();
    if (view3 != null) {
        view3.showProtocols(n.u.d.b(Protocol.values()));
    }

    GeneralSettingsView view4 = getView();
    if (view4 != null) {
        // These are the placeholder's ports until loadConnection sets current.
        view4.showPorts(getCurrent().getPorts());
    }

    GeneralSettingsView view5 = getView();
    if (view5 != null) {
        view5.setLoading(true);
    }

    GeneralSettingsView view6 = getView();
    if (view6 != null) {
        view6.setSettingsEnabled((RxExtensions.isActive(this.loadDisposable) || RxExtensions.isActive(this.updateDisposable)) ? true : false);
    }

    loadConnection(new EnableSettingsAction(), new DisableSettingsAction());
  }

  @Override
  public void setStartupOption(Settings.GeneralConnection.StartupConnectOption startupConnectOption) {
    getCurrent().setStartupOption(startupConnectOption);
    applyConnectionUpdate(EmptyStartedAction.INSTANCE, EmptyFinishedAction.INSTANCE);
  }

  @Override
  public void setLaunchOnStartup(boolean launch) {
    getCurrent().setLaunchOnStartup(launch);
    applyConnectionUpdate(EmptyStartedAction.INSTANCE, EmptyFinishedAction.INSTANCE);
  }

  @Override
  public void setView(GeneralSettingsView view) {
    this.view = view;
  }

  /**
   * Passed to loadConnection as the finish callback.
   */
  private final class DisableSettingsAction extends m_2 implements n.z.c.a {
      DisableSettingsAction() {
          super(0);
      }

      @Override
      public Object invoke() {
          disableSettings();
          return t.a;
      }

      public final void disableSettings() {
          GeneralSettingsView view = getView();
          if (view != null) {
              view.setSettingsEnabled(false);
          }
      }
  }

  /**
   * Passed to loadConnection as the start callback.
   */
  private final class EnableSettingsAction extends m_2 implements n.z.c.a {
      EnableSettingsAction() {
          super(0);
      }

      @Override
      public Object invoke() {
          enableSettings();
          return t.a;
      }

      public final void enableSettings() {
          GeneralSettingsView view = getView();
          if (view != null) {
              view.setSettingsEnabled(true);
          }
      }
  }

  static final class EmptyFinishedAction extends m_2 implements n.z.c.a {
      public static final EmptyFinishedAction INSTANCE = new EmptyFinishedAction();

      EmptyFinishedAction() {
          super(0);
      }

      @Override
      public Object invoke() {
          doNothing();
          return t.a;
      }

      public final void doNothing() {
      }
  }
}
