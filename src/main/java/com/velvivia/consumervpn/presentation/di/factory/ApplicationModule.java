package com.velvivia.consumervpn.presentation.di.factory;

import android.app.Application;

import app.gdata.service.GDataAccountService;
import app.server.ServerStore;

import dagger.Module;
import dagger.Provides;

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
}
