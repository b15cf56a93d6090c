package com.velvivia.consumervpn.data.network;

import android.content.Context;

import de.gdata.vpn.R;

import io.reactivex.Single;

import java.util.Locale;

import timber.log.Timber;

public final class ServerUrlProvider {

    private final ServerSelector serverSelector;
    private final Context context;
    private final Locale locale;

    public ServerUrlProvider(ServerSelector serverSelector, Context context, Locale locale) {
        this.serverSelector = serverSelector;
        this.context = context;
        this.locale = locale;
    }

    public final Single<String> getUpdateUrl() {
        // Nothing runs until subscription, and the DNS lookups then run on the subscribing thread.
        // This Single never signals an error: a null or failed selection yields the fallback URL
        // from resources, or the one the setting update.manager.url names.
        return Single.create(it -> {
            String url;
            try {
                ServerRegion region = ServerRegion.Companion.fromLocale(locale);
                url = serverSelector.getServerUrl(region);
                if (url == null) {
                    url = System.getProperty("update.manager.url", context.getString(R.string.gdata_update_manager_fallback_url));
                }
            } catch (Exception e) {
                Timber.e(e, "Server selector could not generate a proper URL.");
                url = System.getProperty("update.manager.url", context.getString(R.string.gdata_update_manager_fallback_url));
            }
            it.onSuccess(url);
        });
    }
}
