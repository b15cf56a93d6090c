package com.velvivia.consumervpn.presentation.di.component;

import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.presentation.ConsumerApplication;
import com.velvivia.consumervpn.presentation.di.factory.AppModule;
import com.velvivia.consumervpn.presentation.di.factory.AppModule2;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;
import com.velvivia.consumervpn.presentation.di.factory.DataModule;

import dagger.Component;

/**
 * Root graph: bindings from every module listed here are visible to SessionSubcomponent and
 * ActivitySubcomponent beneath it.
 */
// GAP: ServersModule, NetworkModule, UpdateManagerModule, NotificationModule and ApiModule join
// the list as they come into the build.
@Component(modules = {ApplicationModule.class, DataModule.class, AppModule.class, AppModule2.class})

public interface AppComponent {

    void injectApplication(ConsumerApplication app);

    void injectVpnReceiver(VpnReceiver vpnReceiver);

    // Each call builds a new SessionSubcomponent, so keep the result to reuse one session graph,
    // for example in PresentationComponentHolder.
    SessionSubcomponent getSubcomponent();

}
