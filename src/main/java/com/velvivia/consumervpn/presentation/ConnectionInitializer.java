package com.velvivia.consumervpn.presentation;

import app.server.ServerStore;
import app.settings.repository.SettingsRepository;
import app.vpn.state3.ConnectionStateProvider;

import com.velvivia.consumervpn.domain.model.Settings.GeneralConnection.StartupConnectOption;
import com.velvivia.consumervpn.domain.service.servers.ServerService;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Connects when the app starts, as the settings' startup option says: the last server (the location
 * kept in the settings) or the fastest server, once the server lists are up to date. "Do not
 * connect", or no kept account, connects nothing.
 */
public final class ConnectionInitializer {
    private final SettingsRepository settingsRepository;
    private final ServerStore serverStore;
    private final ServerService serverService;
    private final ConnectionStateProvider connectionStateProvider;

    public ConnectionInitializer(SettingsRepository settingsRepository, ServerStore serverStore,
                                 ServerService serverService, ConnectionStateProvider connectionStateProvider) {
        this.settingsRepository = settingsRepository;
        this.serverStore = serverStore;
        this.serverService = serverService;
        this.connectionStateProvider = connectionStateProvider;
    }

    public Disposable connectOnStartup() {
        return settingsRepository.getGeneralConnectionSettings()
                .flatMapCompletable(settings -> settings.getStartupConnectOption() == StartupConnectOption.NONE
                        ? Completable.complete()
                        : serverStore.observeServer().flatMap(account -> serverService.getLocations()).ignoreElement()
                        .andThen(settings.getStartupConnectOption() == StartupConnectOption.FASTEST_SERVER
                                ? settingsRepository.updateSettings(null) : Completable.complete())
                        .andThen(connectionStateProvider.connect()))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, e -> Timber.i(e, "No connection at startup"));
    }
}
