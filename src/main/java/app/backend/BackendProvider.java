/*
 * Hands out the shared BackendInstance whatever Application is passed, and reports every Context
 * as unsupported.
 */
package app.backend;

import android.app.Application;
import android.content.Context;

public final class BackendProvider {
    public static BackendInstance getBackend(Application application){
        return BackendInstance.INSTANCE;
    }
    public static boolean isSupported(Context context) {
        return false;
    }
}
