/*
 * Provides the splash screen's presenter for the session graph; the method is unscoped, so each
 * injection builds a new one.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import com.velvivia.consumervpn.presentation.features.splash.SplashPresenter;
import com.velvivia.consumervpn.presentation.features.splash.SplashPresenterImpl;
import com.velvivia.consumervpn.presentation.util.ErrorReporter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.server.ServerStore;

import dagger.Module;
import dagger.Provides;

/**
 * The presenters of the session graph.
 */
@Module
public final class PresenterModule {

    @Provides
    public SplashPresenter provideSplashPresenter(SchedulerProvider schedulerProvider, ServerStore serverCache,
            ErrorReporter errorReporter) {
        // The store is injected under the name serverCache, but Dagger resolves it by type to the
        // same ServerStore binding the other modules use.
        return new SplashPresenterImpl(schedulerProvider, serverCache, errorReporter);
    }
}
