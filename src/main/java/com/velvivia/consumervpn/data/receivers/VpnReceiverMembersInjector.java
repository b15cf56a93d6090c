/*
 * Dagger members injector for VpnReceiver: each injectMembers call pulls a ConnectionStateProvider
 * from its provider and assigns it to the receiver's public service field.
 */
package com.velvivia.consumervpn.data.receivers;

import app.vpn.state3.ConnectionStateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VpnReceiverMembersInjector implements MembersInjector<VpnReceiver> {

    private final Provider<ConnectionStateProvider> serviceProvider;

    public VpnReceiverMembersInjector(Provider<ConnectionStateProvider> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public void injectMembers(VpnReceiver instance) {
        injectService(instance, serviceProvider.get());
    }

    /**
     * Static so a component can set the field with an instance it already holds.
     */
    public static void injectService(VpnReceiver receiver, ConnectionStateProvider service) {
        receiver.service = service;
    }
}
