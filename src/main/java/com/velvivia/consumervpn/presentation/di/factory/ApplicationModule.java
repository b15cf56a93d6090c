package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;
import android.content.res.Resources;

import app.core.AuthRequest;
import app.di.module.AppModule;
import app.connection.NetworkApi;
import app.gdata.account.DeviceIdGenerator;
import app.gdata.account.LanguageCodeMapper;
import app.gdata.service.GDataAccountRepository;
import app.gdata.service.GDataAccountService;
import app.net.model.AuthRequestInterceptor;
import app.net.model.error.CodedResponseConverter;
import app.net.model.error.DefaultResponseConverter;
import app.vpn.sdk.core.domain.usecase.UpdateAllFunction;
import app.vpn.sdk.core.domain.usecase.Updater;
import app.vpn.serverlist.ProtocolListRequester;
import app.vpn.serverlist.ServerListRequester;
import app.vpn.storage.database.DatabaseHelper;
import com.cyvano.vpn.http.api.model.auth.ResponseError;
import app.server.ServerStore;
import app.server.ServerStoreImpl;
import app.vpn.sdk.client.config.AppConfig;

import core.http.RequestExecutorFunction;
import app.vpn.state3.ConnectionStateProvider;
import com.velvivia.consumervpn.domain.service.servers.ServerService;
import com.velvivia.consumervpn.presentation.features.home.servers.DatabaseServerService;
import app.vpn.state3.VpnConnectionStateProvider;
import app.connection.ConnectionManager;
import app.settings.repository.SettingsRepository;
import app.storage.SettingsStore;

import app.storage.AccountStore;
import app.storage.UsernameStore;

import com.velvivia.consumervpn.data.network.RetrofitProvider;
import com.velvivia.consumervpn.data.network.ServerSelector;
import com.velvivia.consumervpn.data.network.ServerUrlProvider;
import com.velvivia.consumervpn.data.network.model.UpdateApi;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

import vpn.storage.AuthStore;
import java.util.Locale;


/**
 * The application and the app-wide objects built from it.
 */
@Module
public class ApplicationModule {

    private final Application application;
    private AppConfig vpnApiConfig;
    private AppModule vpnApi;
    private AuthStore vpnApiSession;
    private DatabaseHelper databaseHelper;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    /**
     * Sign-in to the VPN API that the settings name, through the VPN API's module; the session is
     * kept in the AuthStore over the default preferences.
     */
    @Provides
    public ServerStore provideServerStore() {
        return new ServerStoreImpl(vpnApi().provideConfigurationUseCase(), vpnApiRequests(),
                new CodedResponseConverter(), vpnApiSession());
    }

    /** The VPN API's module, over the configuration the settings name; built once. */
    private synchronized AppModule vpnApi() {
        if (vpnApi == null) {
            vpnApiConfig = AppConfig.fromSettings(application);
            vpnApi = new AppModule(application, vpnApiConfig);
            vpnApiSession = new AuthStore(vpnApi.provideSharedPreferences());
        }
        return vpnApi;
    }

    /** The session the VPN API's sign-in keeps, in the default preferences. */
    private AuthStore vpnApiSession() {
        vpnApi();
        return vpnApiSession;
    }

    /** Requests to the VPN API carrying the session the AuthStore keeps. */
    private AuthRequest<ResponseError> vpnApiRequests() {
        RequestExecutorFunction executor = new RequestExecutorFunction(vpnApi().provideHttpClient(vpnApiConfig));
        return new AuthRequest<>(new AuthRequestInterceptor(executor, vpnApi.provideAuthInfoEncryption(vpnApiSession)));
    }

    @Provides
    public GDataAccountService provideGDataAccountService(NetworkApi networkApi, AccountStore accountStore) {
        return new GDataAccountRepository(networkApi, accountStore);
    }

    /**
     * The update manager's client, built as VpnModule.provideNetworkApi builds it.
     */
    @Provides
    public NetworkApi provideNetworkApi(UpdateApi gDataAccountApi, ServerUrlProvider urlFactory,
            UsernameStore usernameStore, DeviceIdGenerator deviceIdGenerator, Locale locale, Resources resources,
            SchedulerProvider schedulerProvider, LanguageCodeMapper languageCodeMapper) {
        return new app.gdata.account.GDataAccountRepository(urlFactory, gDataAccountApi, usernameStore,
                deviceIdGenerator, locale, resources, schedulerProvider, languageCodeMapper);
    }

    /**
     * Every request names its full url, so the base url resolved here (on the calling thread) is
     * not used for them.
     */
    @Provides
    public UpdateApi provideUpdateApi(ServerUrlProvider urlFactory) {
        return new RetrofitProvider(urlFactory.getUpdateUrl().blockingGet()).createRetrofit().create(UpdateApi.class);
    }

    @Provides
    public ServerUrlProvider provideServerUrlProvider(Locale locale) {
        return new ServerUrlProvider(new ServerSelector(), application, locale);
    }

    @Provides
    public Resources provideResources() {
        return application.getResources();
    }

    @Provides
    public Locale provideLocale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }

    /** The database the VPN API's lists are kept in; one for the app. */
    @Provides
    public synchronized DatabaseHelper provideDatabaseHelper() {
        if (databaseHelper == null) {
            AppModule vpnApi = vpnApi();
            databaseHelper = vpnApi.provideDatabaseHelper(application, vpnApi.provideDatabase(), vpnApi.provideMigrationManager());
        }
        return databaseHelper;
    }

    /** The server locations, read from the database the VPN API's lists are kept in. */
    @Provides
    public ServerService provideServerService() {
        AppModule vpnApi = vpnApi();
        DatabaseHelper databaseHelper = provideDatabaseHelper();
        AuthRequest<ResponseError> authRequest = vpnApiRequests();
        // The Updater fills the database from the API, or from the bundled lists when it can't.
        Updater updater = vpnApi.provideUpdater(application, new UpdateAllFunction(
                new ServerListRequester(vpnApi.provideConfigurationUseCase(), authRequest, new CodedResponseConverter()),
                new ProtocolListRequester(vpnApi.provideConfigurationUseCase(), authRequest,
                        new DefaultResponseConverter()), databaseHelper));
        return new DatabaseServerService(databaseHelper, updater);
    }

    /**
     * The VPN connection: the location chosen in the settings, connected with the account's
     * credentials over the VPN SDK.
     */
    @Provides
    public ConnectionStateProvider provideConnectionStateProvider(ConnectionManager connectionManager,
            SettingsRepository settingsRepository, SettingsStore settingsStore, ServerStore serverStore) {
        return new VpnConnectionStateProvider(connectionManager, settingsRepository, settingsStore, serverStore);
    }
}
