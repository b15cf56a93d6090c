/*
 * A Timber tree that sends messages to the shared SLF4J file logger. It puts any tag in brackets
 * in front of the message and filters by priority.
 */
package com.velvivia.consumervpn.data.gateway.logs;

import android.util.Log;

import timber.log.Timber;

public final class LogTree extends Timber.Tree {
    @Override // timber.log.Timber.Tree
    protected void log(int priority, String tag, String message, Throwable throwable) {
        // For example, tag "Vpn" with message "up" becomes "[Vpn] up"; a null tag leaves the
        // message unchanged.
        if (tag != null) {
            message = "[" + tag + "] " + message;
        }
        // Only INFO (4) and ERROR (6) messages are written to the file log.
        if (priority != Log.INFO) {
            if (priority == Log.ERROR) {
                LogTreeKt.fileLogger.error(message);
            }
        } else {
            LogTreeKt.fileLogger.info(message);
        }
    }
}
