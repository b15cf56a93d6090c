/*
 * Provider whose single instance is created lazily, on the first getInstance call, when the JVM
 * initializes Holder; get returns a new ResponseErrorConverter on every call, so only the provider
 * is shared.
 */
package app.net.model.error;

import javax.inject.Provider;

/**
 * Using Holder idiom to provide singleton.
 */

public final class ConverterProvider implements Provider<ResponseErrorConverter> {

    private static final class Holder {
        private static final ConverterProvider INSTANCE = new ConverterProvider();
    }

    public static ConverterProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static ResponseErrorConverter create() {
        return new ResponseErrorConverter();
    }

    @Override
    public ResponseErrorConverter get() {
        return create();
    }
}
