/*
 * Root Dagger component that combines six modules and injects the application object and the VPN
 * broadcast receiver. Through getSubcomponent it opens a SessionSubcomponent, which in turn
 * produces per-activity ActivitySubcomponent instances.
 */
package com.velvivia.consumervpn.presentation.di.component;

import com.velvivia.consumervpn.data.receivers.VpnReceiver;
import com.velvivia.consumervpn.presentation.ConsumerApplication;
import com.velvivia.consumervpn.presentation.di.factory.ApiModule;
import com.velvivia.consumervpn.presentation.di.factory.AppModule;
import com.velvivia.consumervpn.presentation.di.factory.VpnModule;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;
import com.velvivia.consumervpn.presentation.di.factory.DataModule;
import com.velvivia.consumervpn.presentation.di.factory.UpdateManagerModule;

import dagger.Component;

@Component(modules = {AppModule.class, DataModule.class, ApplicationModule.class, VpnModule.class,
        UpdateManagerModule.class, ApiModule.class})

public interface AppComponent {

    void injectApplication(ConsumerApplication app);

    void injectVpnReceiver(VpnReceiver vpnReceiver);

    // Each call returns a new session subcomponent; PresentationComponentHolder can keep one
    // across configuration changes.
    SessionSubcomponent getSubcomponent();

}
