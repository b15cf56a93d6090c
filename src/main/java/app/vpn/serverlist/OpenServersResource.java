/*
 * Opens the bundled servers raw resource as a fresh stream on each call, feeding the local JSON
 * parse; the shared instance holds no state.
 */
package app.vpn.serverlist;

import android.content.res.Resources;

import app.net.model.ResourceIds;

import java.io.InputStream;

import rx.functions.Func1;

final class OpenServersResource implements Func1<Resources, InputStream> {
    public static final OpenServersResource INSTANCE = new OpenServersResource();

    OpenServersResource() {
    }

    @Override
    public final InputStream call(Resources resources) {
        return resources.openRawResource(ResourceIds.servers);
    }
}
