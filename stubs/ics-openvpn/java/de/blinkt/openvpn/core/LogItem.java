// Stand-in for ics-openvpn's log line (de.blinkt.openvpn.core.LogItem): a plain message.
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {
    private final String message;

    public LogItem(String message) {
        this.message = message;
    }

    public String getString(Context context) {
        return message;
    }
}
