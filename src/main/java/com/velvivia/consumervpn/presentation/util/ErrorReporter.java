/*
 * Logs errors at error level through Timber; it is singleton-scoped and injectable, so its
 * component hands out one instance.
 */
package com.velvivia.consumervpn.presentation.util;

import com.velvivia.consumervpn.presentation.ui.common.Reporter;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Reports errors the screens handle themselves to the app's log.
 */
@Singleton
public class ErrorReporter implements Reporter {

    @Inject
    public ErrorReporter() {
    }

    @Override
    public void report(int returnValue, String message) {
        // report(3, "timeout") logs "Error 3: timeout".
        Timber.e("Error %d: %s", returnValue, message);
    }

    public void report(Throwable throwable) {
        Timber.e(throwable);
    }
}
