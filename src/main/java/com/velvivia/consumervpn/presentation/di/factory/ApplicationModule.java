package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;

import app.gdata.service.GDataAccountService;
import app.server.ServerStore;
import app.vpn.state3.ConnectionStateProvider;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.Server;
import com.velvivia.consumervpn.domain.model.ServerList;

import dagger.Module;
import dagger.Provides;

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
     * GAP [vpn-api]: the app.server.ServerStore implementation is bound here when it comes in.
     */
    @Provides
    public ServerStore provideServerStore() {
        throw new IllegalStateException("No app.server.ServerStore implementation is wired yet");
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
