/*
 * Puts a ConnectionManager behind two state interfaces. connect gathers the general settings, the
 * stored settings and the value from the server store, then hands all three to the manager.
 * Disconnecting, resetting and the state queries go straight to the manager, and the selected
 * server is built from the stored settings' location.
 */
package app.vpn.state3;

import app.connection.ConnectionManager;
import app.server.ServerStore;
import app.settings.repository.SettingsRepository;
import app.storage.SettingsStore;
import app.vpn.state2.ConnectionStateSource;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.Server;
import com.velvivia.consumervpn.domain.model.ServerList;
import com.velvivia.consumervpn.domain.model.Settings;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Connects the location last chosen (kept in the settings; none, or nothing kept, is the fastest
 * server) with the general connection options and the signed-in account's credentials.
 */
public final class VpnConnectionStateProvider implements ConnectionStateProvider, ConnectionStateSource {
    private final ConnectionManager connectionManager;
    private final SettingsRepository settingsRepository;
    private final SettingsStore settingsStore;
    private final ServerStore serverStore;

    public VpnConnectionStateProvider(ConnectionManager connectionManager, SettingsRepository settingsRepository,
                                      SettingsStore settingsStore, ServerStore serverStore) {
        this.connectionManager = connectionManager;
        this.settingsRepository = settingsRepository;
        this.settingsStore = settingsStore;
        this.serverStore = serverStore;
    }

    @Override
    public Completable connect() {
        // Zips three Singles, so the connection starts only after all three succeed, and any
        // source error fails connect before the manager is called. Empty stored settings fall back
        // to a VpnConnection built with null. flatMapCompletable then subscribes to the
        // Completable that connectWithSettings returns.
        return Single.zip(settingsRepository.getGeneralConnectionSettings(),
                        settingsStore.observeSettings().toSingle(new Settings.VpnConnection(null)),
                        serverStore.observeServer(), (general, vpn, credentials) ->
                                connectionManager.connectWithSettings(general, vpn, credentials))
                .flatMapCompletable(connection -> connection);
    }

    @Override
    public Completable disconnect() {
        return connectionManager.disconnect();
    }

    @Override
    public Completable reset() {
        return connectionManager.reset();
    }

    @Override
    public Observable<ConnectionState> connectionStateSubject() {
        return connectionManager.observeState();
    }

    @Override
    public Single<Boolean> observeConnected() {
        return connectionManager.observeConnected();
    }

    @Override
    public Single<Server> observeSelectedServer() {
        // With no stored settings, this Single errors instead of using a default as connect does.
        return settingsStore.observeSettings().map(settings -> new Server(settings.getLocation())).toSingle();
    }

    @Override
    public Single<ConnectionState> observeConnectionState() {
        return connectionManager.observeConnectionState();
    }

    @Override
    public Single<ServerList> observeServers() {
        // Always a new, empty list; the stores are not consulted.
        return Single.just(new ServerList());
    }
}
