/*
 * Declares how the connection, billing, device-id and network layers are built. Each @Provides
 * method constructs a concrete implementation and returns it as the interface the rest of the app
 * depends on. Five methods wrap the same VpnSdk in different adapters, so all of them act on
 * whichever VpnSdk the graph supplies. The ContentResolver binding feeds DeviceIdGenerator, so one
 * binding here consumes another. Every method except provideContentResolver constructs a new
 * object on each call.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

import app.consumer.vpn.data.gateway.connection.VpnSdkConnectionManager;
import app.consumer.vpn.data.gateway.controller.VpnSdkConnectionController;
import app.gdata.account.DeviceIdGenerator;
import app.gdata.account.GDataAccountRepository;
import app.gdata.account.LanguageCodeMapper;
import app.consumer.vpn.data.gateway.repository.VpnSdkServerRepository;
import app.consumer.vpn.data.gateway.servers.VpnSdkServerListProvider;
import app.consumer.vpn.data.gateway.session.VpnSdkSessionGateway;
import app.connection.BillingManager;
import app.connection.ConnectionController;
import app.connection.ConnectionManager;
import app.connection.NetworkApi;
import app.connection.ServerListProvider;
import app.connection.ServerRepository;
import app.connection.SessionGateway;
import app.storage.UsernameStore;

import com.velvivia.consumervpn.data.gateway.billing.GoogleBillingGateway;
import com.velvivia.consumervpn.data.network.ServerUrlProvider;
import com.velvivia.consumervpn.data.network.model.UpdateApi;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.sdk.vpn.client.VpnSdk;

import java.util.Locale;

@Module
public final class VpnModule {
  @Provides
  public final NetworkApi provideNetworkApi(
      UpdateApi gDataAccountApi,
      ServerUrlProvider urlFactory,
      UsernameStore sharedPrefGDataSettingsRepository,
      DeviceIdGenerator gDataAccountParameter,
      Locale locale,
      Resources resources,
      SchedulerProvider schedulerProvider,
      LanguageCodeMapper languageCodeMapper) {
    // The constructor takes the URL provider before the UpdateApi, so the first two arguments are
    // swapped relative to this method's signature.
    return new GDataAccountRepository(urlFactory, gDataAccountApi, sharedPrefGDataSettingsRepository, gDataAccountParameter, locale, resources, schedulerProvider, languageCodeMapper);
  }

  @Provides
  public final BillingManager provideBillingManager(Application application,
      SchedulerProvider schedulerProvider) {
    // The gateway receives the application context from getApplicationContext() rather than the
    // Application object itself.
    Context applicationContext = application.getApplicationContext();
    return new GoogleBillingGateway(applicationContext, schedulerProvider);
  }

  @Provides
  public final DeviceIdGenerator provideDeviceIdGenerator(ContentResolver contentResolver) {
    return new DeviceIdGenerator(contentResolver);
  }

  @Provides
  public final ContentResolver provideContentResolver(Application context) {
    // Returns the resolver the Application already exposes; nothing is constructed here.
    return context.getContentResolver();
  }

  @Provides
  public final LanguageCodeMapper provideLanguageCodeMapper() {
    return new LanguageCodeMapper();
  }

  @Provides
  public final ConnectionManager provideConnectionManager(VpnSdk vpnSdk,
      VpnNotificationFactory vpnNotificationFactory) {
    // Of the VpnSdk adapters, only the connection manager also takes the notification factory; the
    // others take the SDK alone.
    return new VpnSdkConnectionManager(vpnSdk, vpnNotificationFactory);
  }

  @Provides
  public final ConnectionController provideVpnAdapter(VpnSdk vpnSdk) {
    return new VpnSdkConnectionController(vpnSdk);
  }

  @Provides
  public final ServerListProvider provideServerListProvider(VpnSdk vpnSdk) {
    return new VpnSdkServerListProvider(vpnSdk);
  }

  @Provides
  public final SessionGateway provideSessionGateway(VpnSdk vpnSdk) {
    return new VpnSdkSessionGateway(vpnSdk);
  }

  @Provides
  public final ServerRepository provideServerRepository(VpnSdk vpnSdk) {
    return new VpnSdkServerRepository(vpnSdk);
  }
}
