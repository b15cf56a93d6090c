// Stand-in for the maker's logging library de.gdata.logging (not served): writes through Timber.
package de.gdata.logging;

import de.gdata.logging.logenums.FlowName;

import timber.log.Timber;

public final class Log {
    private Log() {
    }

    public static void error(String message, FlowName flow) {
        Timber.tag(flow.name()).e(message);
    }
}
