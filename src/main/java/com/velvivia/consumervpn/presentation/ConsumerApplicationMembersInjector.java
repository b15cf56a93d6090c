package com.velvivia.consumervpn.presentation;

/**
 * Fills ConsumerApplication's injected fields, which therefore have to stay non-private.
 */
public final class ConsumerApplicationMembersInjector {

    private ConsumerApplicationMembersInjector() {
    }

    public static void injectConnectionInitializer(ConsumerApplication application, ConnectionInitializer connectionInitializer) {
        application.connectionInitializer = connectionInitializer;
    }
}
