// Stand-in for ics-openvpn's VPNLaunchHelper: where the configuration file goes and the
// command line the native openvpn would be started with (no native binary runs here).
package de.blinkt.openvpn.core;

import android.content.Context;

public class VPNLaunchHelper {
    public static String[] buildOpenvpnArgv(Context context) {
        return new String[]{"openvpn", "--config", getConfigFilePath(context)};
    }

    public static String getConfigFilePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/android.conf";
    }
}
