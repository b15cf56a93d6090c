package app.util;

import java.util.function.BiConsumer;

import timber.log.Timber;

/**
 * Completion handlers that do nothing with a result and only log a failure.
 */
public final class NoOp {
    public static final BiConsumer<Object, Throwable> E = (result, error) -> {
        if (error != null) {
            Timber.e(error);
        }
    };

    private NoOp() {
    }
}
