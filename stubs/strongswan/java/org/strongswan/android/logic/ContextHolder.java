// Stand-in for strongSwan's static holder of the application context.
package org.strongswan.android.logic;

import android.content.Context;

public final class ContextHolder {
    public static Context context;

    private ContextHolder() {
    }
}
