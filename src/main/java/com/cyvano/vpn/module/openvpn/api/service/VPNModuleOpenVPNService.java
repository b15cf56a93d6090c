package com.cyvano.vpn.module.openvpn.api.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvano.vpn.module.openvpn.api.service.notification.ForegroundNotifier;
import com.cyvano.vpn.module.openvpn.api.service.notification.NetworkChangeDetector;
import com.cyvano.vpn.module.openvpn.api.service.notification.NetworkChangeDelegate;

import de.blinkt.openvpn.core.IOpenVPNModuleService;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNManagement;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import timber.log.Timber;

import app.vpn.error.OpenVpnProfile;

/**
 * This service answers every bind with its own binder. It keeps the parent's handle from a
 * START_SERVICE bind for getServiceInternal(), and re-shows a stored foreground notification on each start.
 */
public final class VPNModuleOpenVPNService extends OpenVPNService implements IOpenVPNModuleService,
    NetworkChangeDelegate {

  private final IOpenVPNModuleService.Stub binder = new IOpenVPNModuleService.Stub() {

    /**
     * Stores the notification that is shown when the service is started.
     */
    @Override
    public void setForegroundNotification(int id, Notification notification) throws RemoteException {
      VPNModuleOpenVPNService.this.setForegroundNotification(id, notification);
    }

    /**
     * Transaction code 0xffffff revokes the VPN.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      if (code == IBinder.LAST_CALL_TRANSACTION) {
        VPNModuleOpenVPNService.this.onRevoke();
        return true;

      } else {
        return false;
      }
    }

    @Override public IOpenVPNServiceInternal getServiceInternal() throws RemoteException {
      return VPNModuleOpenVPNService.this.getServiceInternal();
    }
  };

  private final ForegroundNotifier notificationHelper = new ForegroundNotifier();
  private IOpenVPNServiceInternal internalService;

  private Notification notification;
  private int notificationId;

  @Override
  protected void showNotification(String logmessage, String msg, String channel, long timestamp,
      de.blinkt.openvpn.core.ConnectionStatus vpn_state) {
    // Overridden to do nothing.
  }

  public void showForegroundNotification(
      int notificationId, Notification notification, Service service) {
    notificationHelper.showForegroundNotification(notificationId, notification, service);
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  @Override
  public void setForegroundNotification(int id, Notification notification) throws RemoteException {
    // The notification is only stored here. It is shown on the next onStartCommand.
    this.notification = notification;
    this.notificationId = id;
  }

  @Override
  protected synchronized void registerDeviceStateReceiver(OpenVPNManagement management) {
    // Cast to OpenVpnProfile if possible. If so, use our customized Network Change Detector. Otherwise
    // Use the parent logic on how to handle the network change
    OpenVpnProfile openVpnProfile = null;
    if (mProfile instanceof OpenVpnProfile) {
      openVpnProfile = (OpenVpnProfile) mProfile;
    }

    if (openVpnProfile != null) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      filter.addAction(Intent.ACTION_SCREEN_OFF);
      filter.addAction(Intent.ACTION_SCREEN_ON);

      NetworkChangeDetector networkChangeDetector =
          new NetworkChangeDetector(management, this, openVpnProfile.getShouldOverrideMobileMtu(),
              openVpnProfile.getShouldReconnectOnDifferentNetwork());
      // The detector is assigned to mDeviceStateReceiver before registering so that setLocalIP can later find it by its type.
      mDeviceStateReceiver = networkChangeDetector;

      // The detector runs once for the current network before any broadcast arrives.
      networkChangeDetector.networkStateChange(this);

      // Register for receiving network state changed messages
      registerReceiver(mDeviceStateReceiver, filter);
      VpnStatus.addByteCountListener(mDeviceStateReceiver);
    } else {
      super.registerDeviceStateReceiver(management);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    String action = intent.getAction();

    // Only a START_SERVICE bind reaches the parent. Its result is kept when it is an IOpenVPNServiceInternal and
    // otherwise cleared to null.
    if (action != null && action.equals("de.blinkt.openvpn.START_SERVICE")) {
      IBinder binder = super.onBind(intent);
      this.internalService = binder instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) binder : null;
    }

    // Override onBind action to set service internally
    return this.binder;
  }

  @Override
  public void onDestroy() {
    // Clearing the stored notification stops a later start from showing a stale one.
    notification = null;
    notificationId = 0;
    internalService = null;
    super.onDestroy();
  }

  @Override
  public void onRevoke() {
    // Post callback to Wrapper
    Intent intent = new Intent("de.blinkt.openvpn.core.BROADCAST_VPN_WRAPPER");
    intent.putExtra("de.blinkt.openvpn.core.VPN_REVOKED", true);
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    super.onRevoke();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Without a notification stored through setForegroundNotification(), only the parent's start handling runs.
    if (notification != null) {
      showForegroundNotification(notificationId, notification, this);
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onStopRequested(NetworkChangeDelegate.Reason reason) {
    switch (reason) {
      case UserRequest:
        getManagement().stopVPN(false);
        break;
      case DifferentNetwork:
        getManagement().pause();
        break;
    }
  }

  @Override
  public void onRestartRequested() {
    getManagement().reconnect();
  }

  @Override
  public void setLocalIP(String local, String netmask, int mtu, String mode) {
    int overridesMtuTo = mtu;

    // Without the custom detector, the requested MTU passes through unchanged.
    if (mDeviceStateReceiver instanceof NetworkChangeDetector) {
      NetworkChangeDetector networkChangeDetector = (NetworkChangeDetector) mDeviceStateReceiver;

      if (networkChangeDetector.isRestartEnabled() && networkChangeDetector.getCurrentNetworkType(this)
          == ConnectivityManager.TYPE_MOBILE) {
        // On mobile with restart enabled, the requested MTU is replaced by 1280, for example 1500
        // becomes 1280.
        overridesMtuTo = 1280;
        Timber.i("Overriding mtu to %d", overridesMtuTo);
      } else {
        Timber.i("Using default MTU %d", overridesMtuTo);
      }
    }

    super.setLocalIP(local, netmask, overridesMtuTo, mode);
  }

  @Override
  public void stopVpn() {
    // getManagement().stopVPN(false) runs on the caller's thread. endVpnService runs on a new thread, so this method returns
    // without waiting for it.
    getManagement().stopVPN(false);

    Runnable action = new Runnable() {
      public void run() {
        VPNModuleOpenVPNService.this.endVpnService();
      }
    };

    new Thread(action).start();
  }

  @Override
  public IOpenVPNServiceInternal getServiceInternal() throws RemoteException {
    // Make sure it's not null before returning
    if (internalService == null) {
      // Callers get an exception, not null, until a START_SERVICE bind sets the handle, and again
      // after onDestroy.
      throw new NullPointerException();
    }
    return internalService;
  }
}
