/*
 * Drives the general connection settings screen. It loads the stored GeneralConnection through the
 * settings repository, holds it in an observable property that pushes every replacement to the
 * attached view, and writes user edits back. Each setter changes the held connection in place,
 * then applyConnectionUpdate saves it, reads the stored settings back and installs the result, and
 * that step refreshes the view. Load and update subscriptions are tracked in their own handles,
 * and every subscription also goes into one CompositeDisposable that release clears. Logout
 * disconnects the VPN, ignoring a failed disconnect, then clears the stored server before telling
 * the view.
 */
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

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import timber.log.Timber;

public final class GeneralSettingsPresenterImpl implements GeneralSettingsPresenter {

  private final SettingsRepository settingsService;
  private final ConnectionStateProvider vpnService;
  private final ServerStore authenticationService;
  private final SchedulerProvider schedulerProvider;
  private GeneralSettingsView view;
  /**
   * Handles for the latest load and update. Both start already disposed, so isActive reports
   * nothing in progress before the first start.
   */
  private Disposable loadDisposable;
  private Disposable updateDisposable;
  /**
   * Owns every subscription this presenter makes; release clears it, which disposes them all.
   */
  private CompositeDisposable disposables;
  /**
   * Holds the current connection. Reads go through getCurrent, and every setValue runs afterChange
   * in the constructor.
   */
  private final ReadWriteProperty connectionDelegate;
  static final KProperty<Object>[] connectionProperties;

  // Property metadata for the observable "current" connection delegate
  static {
    KProperty[] properties = new KProperty[1];
    // The single entry is the property argument handed to the delegate's getValue and setValue.
    MutablePropertyReference1Impl currentProperty = new MutablePropertyReference1Impl(GeneralSettingsPresenterImpl.class, "current",
        "getCurrent()Lcom/velvivia/consumervpn/domain/model/Settings$GeneralConnection;", 0);
    Reflection.mutableProperty1(currentProperty);
    properties[0] = currentProperty;
    connectionProperties = properties;
  }

  /**
   * Returns the held instance itself, so changing its fields changes presenter state without
   * running afterChange.
   */
  private final Settings.GeneralConnection getCurrent() {
    return (Settings.GeneralConnection) connectionDelegate.getValue(this, connectionProperties[0]);
  }

  /**
   * True only when at least one activity handles ACTION_DIAL. MATCH_DEFAULT_ONLY limits the query
   * to activities that accept implicit intents; an empty result means no dialer.
   */
  private final boolean isDialerAvailable(Context context) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    PackageManager packageManager = context.getPackageManager();
    Collection collection = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return !collection.isEmpty();
  }

  /**
   * Saves the held connection, then installs what the repository returns, so the view shows the
   * stored state. A new edit made while a save is in flight disposes the earlier one, and
   * doFinally still runs its onFinished on that disposal. On error the local edit stays in the
   * held connection, but the view gets no refresh.
   */
  private final void applyConnectionUpdate(Function0<Unit> onStarted, Function0<Unit> onFinished) {
    if (RxExtensions.isActive(this.updateDisposable)) {
      this.updateDisposable.dispose();
    }

    // andThen subscribes to the read only after the save completes. If the save fails, the read is
    // skipped and the error goes to logUpdateError.
    Single<Settings.GeneralConnection> update = this.settingsService.updateGeneralConnectionSettings(getCurrent())
        .andThen(this.settingsService.getGeneralConnectionSettings());

    Disposable applySubscription = RxExtensions.applySchedulers(update, schedulerProvider)
        .doOnSubscribe(subscription -> notifyUpdateStarted(onStarted, subscription))
        .doFinally(() -> notifyUpdateFinished(onFinished))
        .subscribe(connection -> onConnectionUpdated(this, connection), error -> {
            logUpdateError(error);
        });

    // Added to the composite so release cancels it, and kept in updateDisposable for the in-flight
    // checks here and in loadConnection.
    DisposableKt.addTo(applySubscription, this.disposables);
    this.updateDisposable = applySubscription;
  }

  /**
   * Unlike changing fields through getCurrent, this goes through the delegate, so afterChange
   * pushes the value to the view.
   */
  private final void setCurrent(Settings.GeneralConnection connection) {
    connectionDelegate.setValue(this, connectionProperties[0], connection);
  }

  /**
   * Shared no-op callback. Updates pass it with EmptyFinishedAction, so saving one setting does
   * not toggle whether the settings are enabled, which the first load does.
   */
  static final class EmptyStartedAction extends Lambda implements Function0 {
      public static final EmptyStartedAction INSTANCE = new EmptyStartedAction();

      EmptyStartedAction() {
          super(0);
      }

      @Override
      public Object invoke() {
          doNothing();
          return Unit.INSTANCE;
      }

      public final void doNothing() {
      }
  }

  public GeneralSettingsPresenterImpl(SettingsRepository settingsService, ConnectionStateProvider vpnService, ServerStore authenticationService, SchedulerProvider schedulerProvider) {
    final GeneralSettingsPresenterImpl self;

    this.settingsService = settingsService;
    this.vpnService = vpnService;
    this.authenticationService = authenticationService;
    this.schedulerProvider = schedulerProvider;
    this.loadDisposable = Disposables.disposed();
    this.updateDisposable = Disposables.disposed();
    this.disposables = new CompositeDisposable();

    // The anonymous property subclass reaches the presenter's view through self.
    self = this;
    // Every change of the current connection is pushed to the view
    this.connectionDelegate = new ObservableProperty(new Settings.GeneralConnection(false, false, null, null, null, null, null, null, 255, null)) {

      @Override
      protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Settings.GeneralConnection connection;

        connection = (Settings.GeneralConnection) newValue;

        // Each push reads getView again. With no view attached, the value is still stored but
        // nothing is shown.
        GeneralSettingsView view = self.getView();
        if (view != null) {
          view.showPorts(connection.getPorts());
        }

        GeneralSettingsView view2 = self.getView();
        if (view2 != null) {
          view2.showConnection(connection);
        }

        // getVpnProtocol must be non-null here, because switching on a null enum throws. Protocols
        // other than these two show neither panel.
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

  /**
   * A failed update is only logged.
   */
  private static void logUpdateError(Throwable error) {
    Timber.e(error, "Error updating settings");
  }

  /**
   * Casts the emitted item back to GeneralConnection and installs it through setCurrent, which
   * refreshes the view. onConnectionUpdated does the same for update results.
   */
  private static void onConnectionLoaded(GeneralSettingsPresenterImpl self, Object connection) {
    Settings.GeneralConnection generalConnection;

    generalConnection = (Settings.GeneralConnection) connection;
    self.setCurrent(generalConnection);
  }

  private static void logLoadError(Throwable error) {
    Timber.e(error, "Error getting settings");
  }

  /**
   * Does nothing while a load or an update is active, and then neither callback runs. Otherwise
   * onStarted runs on subscription, and onFinished runs after success, error or disposal.
   */
  private final void loadConnection(Function0<Unit> onStarted, Function0<Unit> onFinished) {
    if (!RxExtensions.isActive(this.loadDisposable) && !RxExtensions.isActive(this.updateDisposable)) {
      GeneralSettingsPresenterImpl self = this;
      Disposable loadSubscription = RxExtensions.applySchedulers(this.settingsService.getGeneralConnectionSettings(), schedulerProvider)
          .doOnSubscribe(it -> notifyLoadStarted(onStarted, it))
          .doFinally(() -> notifyLoadFinished(onFinished))
          .subscribe(connection -> onConnectionLoaded(self, connection), error -> {
            logLoadError(error);
          });
      DisposableKt.addTo(loadSubscription, this.disposables);
      this.loadDisposable = loadSubscription;
    }
  }

  private static void notifyLoadStarted(Function0 onStarted, Disposable it) {
    onStarted.invoke();
  }

  private static void notifyLoadFinished(Function0 onFinished) {
    onFinished.invoke();
  }

  /**
   * Runs only once clearServer has completed after the disconnect step.
   */
  private static void onLogoutSuccess(GeneralSettingsPresenterImpl self) {
    GeneralSettingsView view = self.getView();
    if (view != null) {
      view.showLoggedOut();
    }
  }

  private static void logLogoutError(Throwable error) {
    Timber.e(error, "Error while login out");
  }

  private static void notifyUpdateStarted(Function0 onStarted, Disposable it) {
    onStarted.invoke();
  }

  private static void notifyUpdateFinished(Function0 onFinished) {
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

  /**
   * Like every setter below, this changes the held connection in place, which does not refresh the
   * view, then saves it. The view updates once the saved settings are read back.
   */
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

    // onErrorComplete turns a failed disconnect into completion, so clearServer still runs. A
    // clearServer failure is only logged, and the view is not told. Each call starts a new chain
    // that is not tracked in its own handle.
    Disposable logoutSubscription = vpnService.disconnect().onErrorComplete().andThen(this.authenticationService.clearServer()).subscribe(() -> onLogoutSuccess(self), error -> {
        logLogoutError(error);
      });
    DisposableKt.addTo(logoutSubscription, this.disposables);
  }

  @Override
  public void onLogoutCancelled() {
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
  public void onInformationClicked() {
    // Gives the same result as the help action.
    onHelpClicked();
  }

  @Override
  public void onLogoutClicked() {
    GeneralSettingsView view = getView();
    if (view != null) {
      view.showLogoutDialog();
    }
  }

  @Override
  public void setScramble(boolean scramble) {
    getCurrent().setScramble(scramble);
    applyConnectionUpdate(EmptyStartedAction.INSTANCE, EmptyFinishedAction.INSTANCE);
  }

  @Override
  public void onSupportRequested(Context context) {
    // Picks the dialer path or the unavailable message from the package manager query, not from
    // any stored flag.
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
    // clear disposes all current subscriptions but leaves the composite usable; dispose would make
    // later additions dispose at once.
    this.disposables.clear();
    GeneralSettingsPresenter.PresenterDelegate.detachView(this);
  }

  @Override
  public void onRelease() {
      GeneralSettingsPresenter.PresenterDelegate.onRelease(this);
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
        view.showStartupOptions(ArraysKt.asList(Settings.GeneralConnection.StartupConnectOption.values()));
    }

    GeneralSettingsView view2 = getView();
    if (view2 != null) {
        view2.showVpnProtocols(ArraysKt.asList(VpnProtocol.values()));
    }

    GeneralSettingsView view3 = getView();
    if (view3 != null) {
        view3.showProtocols(ArraysKt.asList(Protocol.values()));
    }

    GeneralSettingsView view4 = getView();
    if (view4 != null) {
        view4.showPorts(getCurrent().getPorts());
    }

    GeneralSettingsView view5 = getView();
    if (view5 != null) {
        view5.setLoading(true);
    }

    GeneralSettingsView view6 = getView();
    if (view6 != null) {
        // Enabled only when no load or update is active. On a first start both handles are
        // disposed, so this passes true, then DisableSettingsAction turns the settings off as soon
        // as the load subscribes, and EnableSettingsAction turns them back on when the load ends.
        view6.setSettingsEnabled(!(RxExtensions.isActive(this.loadDisposable) || RxExtensions.isActive(this.updateDisposable)));
    }

    // These actions read getView when they run, so they reach whichever view is attached at that
    // moment.
    loadConnection(new DisableSettingsAction(), new EnableSettingsAction());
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
   * Inner rather than static so it can call the presenter's getView; one fresh instance is made
   * per start.
   */
  private final class DisableSettingsAction extends Lambda implements Function0 {
      DisableSettingsAction() {
          super(0);
      }

      @Override
      public Object invoke() {
          disableSettings();
          return Unit.INSTANCE;
      }

      public final void disableSettings() {
          GeneralSettingsView view = getView();
          if (view != null) {
              view.setSettingsEnabled(false);
          }
      }
  }

  private final class EnableSettingsAction extends Lambda implements Function0 {
      EnableSettingsAction() {
          super(0);
      }

      @Override
      public Object invoke() {
          enableSettings();
          return Unit.INSTANCE;
      }

      public final void enableSettings() {
          GeneralSettingsView view = getView();
          if (view != null) {
              view.setSettingsEnabled(true);
          }
      }
  }

  /**
   * No-op finish callback paired with EmptyStartedAction for updates.
   */
  static final class EmptyFinishedAction extends Lambda implements Function0 {
      public static final EmptyFinishedAction INSTANCE = new EmptyFinishedAction();

      EmptyFinishedAction() {
          super(0);
      }

      @Override
      public Object invoke() {
          doNothing();
          return Unit.INSTANCE;
      }

      public final void doNothing() {
      }
  }
}
