package app.vpn.sdk.core.domain.usecase;

import android.content.Context;

import app.vpn.serverlist.ServerListSource;

import rx.Completable;

/**
 * Fills the database with the lists from the API; when they can't be had, with the lists bundled
 * in the app.
 */
public class Updater {
    private final Context context;
    private final UpdateAllFunction updateAllFunction;
    private final ServerListSource serverListSource;

    public Updater(Context context, UpdateAllFunction updateAllFunction, ServerListSource serverListSource) {
        this.context = context;
        this.updateAllFunction = updateAllFunction;
        this.serverListSource = serverListSource;
    }

    public Completable update() {
        return updateAllFunction.call().onErrorResumeNext(error -> updateAllFunction.save(
                serverListSource.loadServers(context), serverListSource.loadProtocols(context)));
    }
}
