// Stand-in for strongSwan's interface of a component that hands out its context.
package org.strongswan.android.logic;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
