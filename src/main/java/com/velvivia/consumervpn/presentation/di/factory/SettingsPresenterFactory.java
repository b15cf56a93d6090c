/*
 * Provider for the ConnectionManager binding. get() resolves a VpnSdk and a VpnNotificationFactory
 * and passes both to VpnModule.provideConnectionManager through proxyProvide, which rejects a null
 * result with a NullPointerException. The static proxyProvide also serves callers that already
 * hold both instances.
 */
package com.velvivia.consumervpn.presentation.di.factory;

import app.sdk.vpn.client.VpnSdk;
import app.connection.ConnectionManager;
import com.velvivia.consumervpn.presentation.notification.vpn.VpnNotificationFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ConnectionManager from VpnModule.provideConnectionManager. Each get() resolves VpnSdk
 * and VpnNotificationFactory again and keeps nothing.
 */
public final class SettingsPresenterFactory implements Provider<ConnectionManager> {
    private final VpnModule module;

    private final Provider<VpnSdk> vpnSdkProvider;

    /**
     * Resolved after vpnSdkProvider in get(), so it is not reached if the SDK provider throws.
     */
    private final Provider<VpnNotificationFactory> vpnNotificationFactoryProvider;

    public SettingsPresenterFactory(
            VpnModule module,
            Provider<VpnSdk> vpnSdkProvider,
            Provider<VpnNotificationFactory> vpnNotificationFactoryProvider) {
        this.module = module;
        this.vpnSdkProvider = vpnSdkProvider;
        this.vpnNotificationFactoryProvider = vpnNotificationFactoryProvider;
    }

    @Override
    public ConnectionManager get() {
        return proxyProvide(
                module,
                vpnSdkProvider.get(),
                vpnNotificationFactoryProvider.get());
    }

    public static SettingsPresenterFactory create(
            VpnModule module,
            Provider<VpnSdk> vpnSdkProvider,
            Provider<VpnNotificationFactory> vpnNotificationFactoryProvider) {
        // Arguments keep the constructor's order: module, SDK provider, then notification factory
        // provider.
        return new SettingsPresenterFactory(module, vpnSdkProvider, vpnNotificationFactoryProvider);
    }

    /** Proxies {@link VpnModule#provideConnectionManager(VpnSdk, VpnNotificationFactory)}. */
    public static ConnectionManager proxyProvide(VpnModule instance, VpnSdk vpnSdk,
                                                      VpnNotificationFactory vpnNotificationFactory) {
        // Only the returned manager is null-checked; null arguments are forwarded to the module
        // unchanged.
        return Preconditions.checkNotNull(instance.provideConnectionManager(vpnSdk, vpnNotificationFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
