package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;

import app.core.AuthRequest;
import app.di.module.AppModule;
import app.gdata.service.GDataAccountService;
import app.net.model.AuthRequestInterceptor;
import app.net.model.error.CodedResponseConverter;
import app.server.ServerStore;
import app.server.ServerStoreImpl;
import app.vpn.sdk.client.config.AppConfig;

import core.http.RequestExecutorFunction;
import app.vpn.state3.ConnectionStateProvider;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.Server;
import com.velvivia.consumervpn.domain.model.ServerList;

import dagger.Module;
import dagger.Provides;

import vpn.storage.AuthStore;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The application and the app-wide objects built from it.
 */
@Module
public class ApplicationModule {

    private final Application application;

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
        AppConfig config = AppConfig.fromSettings(application);
        AppModule vpnApi = new AppModule(application, config);
        AuthStore authStore = new AuthStore(vpnApi.provideSharedPreferences());
        RequestExecutorFunction executor = new RequestExecutorFunction(vpnApi.provideHttpClient(config));
        return new ServerStoreImpl(vpnApi.provideConfigurationUseCase(),
                new AuthRequest<>(new AuthRequestInterceptor(executor, vpnApi.provideAuthInfoEncryption(authStore))),
                new CodedResponseConverter(), authStore);
    }

    /**
     * GAP [update-manager]: the GDataAccountService implementation is bound here when it comes in.
     */
    @Provides
    public GDataAccountService provideGDataAccountService() {
        throw new IllegalStateException("No app.gdata.service.GDataAccountService implementation is wired yet");
    }

    /**
     * GAP [home]: the VPN connection's ConnectionStateProvider is bound here when it comes in. Until
     * then nothing can be connected, so disconnect has nothing to end and completes; the rest fails.
     */
    @Provides
    public ConnectionStateProvider provideConnectionStateProvider() {
        IllegalStateException notWired = new IllegalStateException("No VPN connection is wired yet");
        return new ConnectionStateProvider() {
            @Override
            public Completable connect() {
                return Completable.error(notWired);
            }

            @Override
            public Completable disconnect() {
                return Completable.complete();
            }

            @Override
            public Observable<ConnectionState> connectionStateSubject() {
                return Observable.error(notWired);
            }

            @Override
            public Single<Boolean> observeConnected() {
                return Single.just(false);
            }

            @Override
            public Single<Server> observeSelectedServer() {
                return Single.error(notWired);
            }

            @Override
            public Single<ConnectionState> observeConnectionState() {
                return Single.error(notWired);
            }

            @Override
            public Single<ServerList> observeServers() {
                return Single.error(notWired);
            }
        };
    }
}
