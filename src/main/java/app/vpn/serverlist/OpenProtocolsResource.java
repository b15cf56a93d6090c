/*
 * Opens the bundled protocols raw resource as a fresh stream for JSON parsing; it holds no state,
 * so one shared instance serves every caller.
 */
package app.vpn.serverlist;

import android.content.res.Resources;

import app.net.model.ResourceIds;

import java.io.InputStream;

import rx.functions.Func1;

final class OpenProtocolsResource implements Func1<Resources, InputStream> {
    public static final OpenProtocolsResource INSTANCE = new OpenProtocolsResource();

    OpenProtocolsResource() {
    }

    @Override
    public final InputStream call(Resources resources) {
        return resources.openRawResource(ResourceIds.protocols);
    }
}
