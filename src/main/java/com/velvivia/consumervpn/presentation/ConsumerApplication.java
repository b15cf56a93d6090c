package com.velvivia.consumervpn.presentation;

import android.app.Application;

import com.velvivia.consumervpn.data.gateway.logs.LogTree;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.AppComponent;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;

import timber.log.Timber;

/**
 * Builds the app graph when the app starts and keeps it in the Injector.
 */
public class ConsumerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new LogTree());
        AppComponent component = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        Injector.INSTANCE.setApplicationComponent(component);
        component.injectApplication(this);
    }
}
