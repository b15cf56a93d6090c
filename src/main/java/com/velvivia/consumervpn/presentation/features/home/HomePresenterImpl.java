/*
 * Holds the home screen's state and rebuilds the whole row list from it on every change. start
 * subscribes to the connection state, loads the locations on the io scheduler and, while nothing
 * has been chosen, follows the server kept in the settings; each result arrives on the ui
 * scheduler and calls back into the view. Clicks change expandedCountries, listType or the
 * selection, then showRows regroups the locations by country and marks the row whose stableId
 * equals selectedId. start calls the view directly, so attachView must run before it.
 */
package com.velvivia.consumervpn.presentation.features.home;

import com.velvivia.consumervpn.domain.service.servers.ServerService;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerCityRow;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerCountryRow;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerFastestRow;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowListType;
import com.velvivia.consumervpn.presentation.ui.Presenter;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import app.servers.serialization.NamedServerEntry;
import app.settings.repository.SettingsRepository;
import app.vpn.state3.ConnectionStateProvider;
import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.Location;
import io.reactivex.Completable;
import app.servers.serialization.ServerEntry;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists the fastest choice and the locations of the VPN API's lists, by country (a country's cities
 * shown when it is expanded) or by city, and keeps which row is selected.
 */
public final class HomePresenterImpl implements HomePresenter {
    private final ServerService serverService;
    private final SchedulerProvider schedulerProvider;
    private final SettingsRepository settingsRepository;
    private final ConnectionStateProvider connectionStateProvider;
    private HomeView view;
    /**
     * Each disposable starts out already disposed, so the dispose calls in onRelease, release and
     * onConnectClicked do nothing before the first subscription.
     */
    private Disposable loading = Disposables.disposed();
    private Disposable connecting = Disposables.disposed();
    private Disposable connectionState = Disposables.disposed();
    private Disposable keptSelection = Disposables.disposed();
    /**
     * null stands for the fastest server, here, in select and in the settings update of
     * onConnectClicked.
     */
    private Location selectedLocation;
    /**
     * Set by the first select; once true, a later start no longer follows the kept server.
     */
    private boolean chosen;
    /**
     * The last connection state seen; onConnectClicked uses it to choose between disconnect and
     * connect.
     */
    private boolean connected;
    private List<NamedServerEntry> locations = new ArrayList<>();
    /**
     * Country names whose cities are listed under them in the country list; the cities button
     * toggles a name in and out.
     */
    private final Set<String> expandedCountries = new HashSet<>();
    /**
     * Starts on the fastest row's id, so showRows marks that row until a location is chosen.
     */
    private int selectedId = new ServerFastestRow(true, false).stableId();
    private ServerRowListType listType = ServerRowListType.CountryList;

    public HomePresenterImpl(ServerService serverService, SchedulerProvider schedulerProvider,
            SettingsRepository settingsRepository, ConnectionStateProvider connectionStateProvider) {
        this.serverService = serverService;
        this.schedulerProvider = schedulerProvider;
        this.settingsRepository = settingsRepository;
        this.connectionStateProvider = connectionStateProvider;
    }

    @Override
    public void start() {
        // Every emitted state updates both the flag and the connect control; only CONNECTED counts
        // as connected, every other state as not.
        connectionState = connectionStateProvider.connectionStateSubject()
                .observeOn(schedulerProvider.ui())
                .subscribe(state -> {
                    connected = state == ConnectionState.CONNECTED;
                    view.showConnected(connected);
                }, error -> view.showConnected(false));
        // The progress shows until the locations arrive or fail; on failure showRows is not
        // called, so the rows stay as they were.
        view.showProgress(true);
        loading = serverService.getLocations()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(found -> {
                    locations = found;
                    view.showProgress(false);
                    showRows();
                }, error -> view.showProgress(false));
        // until a choice is made, the location kept in the settings is it; none kept, the fastest
        if (!chosen) {
            // Each kept server both selects its location and redraws the rows; errors are dropped
            // and the current selection stays.
            keptSelection = connectionStateProvider.observeSelectedServer()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(server -> {
                        select(server.getLocation());
                        showRows();
                    }, error -> { });
        }
    }

    @Override
    public void onRowClicked(ServerRow row, boolean citiesClicked) {
        // The cities button only toggles expansion and leaves the selection alone; the cast
        // accepts only a country row here.
        if (citiesClicked) {
            String country = ((ServerCountryRow) row).getLocation().getCountryName();
            // remove returns false when the country was not expanded, so one click expands it and
            // the next collapses it.
            if (!expandedCountries.remove(country)) {
                expandedCountries.add(country);
            }
        } else {
            // A pick by hand stops following the kept server, so a later emission from the
            // settings cannot overwrite it.
            keptSelection.dispose();
            // A country row selects its country entry, a city row its city, and any other row, the
            // fastest one, selects null.
            select(row instanceof ServerCountryRow ? ((ServerCountryRow) row).getLocation()
                    : row instanceof ServerCityRow ? ((ServerCityRow) row).getLocation() : null);
        }
        showRows();
    }

    /** Chooses a country, a city or (null) the fastest server: its row is the selected one. */
    private void select(Location location) {
        chosen = true;
        selectedLocation = location;
        // The id comes from a fresh row of the matching kind, and showRows marks the row whose
        // stableId matches it; null fails both instanceof tests and gives the fastest row's id.
        selectedId = location instanceof ServerEntry ? new ServerCountryRow(false, false, 0, (ServerEntry) location).stableId()
                : location instanceof NamedServerEntry ? new ServerCityRow(false, false, (NamedServerEntry) location).stableId()
                : new ServerFastestRow(false, false).stableId();
        view.showSelectedLocation(location);
    }

    /**
     * Connects the chosen location (kept in the settings; none for the fastest server), or
     * disconnects when connected.
     */
    @Override
    public void onConnectClicked() {
        // Disposing the previous change first means a second click cancels a pending connect or
        // disconnect instead of running both.
        connecting.dispose();
        // When connected, this only disconnects. Otherwise the selection is saved first, and
        // connect runs only after that save completes.
        Completable change = connected ? connectionStateProvider.disconnect()
                : settingsRepository.updateSettings(selectedLocation).andThen(connectionStateProvider.connect());
        // onErrorComplete swallows errors; the outcome reaches the view only through the
        // connection-state subscription made in start.
        connecting = change.subscribeOn(schedulerProvider.io()).onErrorComplete().subscribe();
    }

    @Override
    public void onListTypeSelected(ServerRowListType listType) {
        this.listType = listType;
        showRows();
    }

    @Override
    public void onSettingsSelected() {
        view.navigateToSettings();
    }

    private void showRows() {
        // The fastest row always comes first. For example, locations Berlin (Germany), Paris
        // (France) and Munich (Germany) group as Germany [Berlin, Munich] and France [Paris], kept
        // in first-seen order by the LinkedHashMap.
        List<ServerRow> rows = new ArrayList<>();
        rows.add(new ServerFastestRow(false, false));
        Map<String, List<NamedServerEntry>> byCountry = new LinkedHashMap<>();
        for (NamedServerEntry location : locations) {
            if (!byCountry.containsKey(location.getCountryName())) {
                byCountry.put(location.getCountryName(), new ArrayList<>());
            }
            byCountry.get(location.getCountryName()).add(location);
        }
        for (List<NamedServerEntry> cities : byCountry.values()) {
            // Each group holds at least one entry, since a group is created only when its first
            // entry is seen.
            NamedServerEntry first = cities.get(0);
            boolean expanded = expandedCountries.contains(first.getCountryName());
            // In the country list each country row carries its city count and is followed by its
            // cities only when expanded; the city list shows every city and no country rows. With
            // Germany expanded, the example above gives Fastest, Germany (2), Berlin, Munich,
            // France (1).
            if (listType == ServerRowListType.CountryList) {
                rows.add(new ServerCountryRow(false, expanded, cities.size(),
                        new ServerEntry(first.getCountryName(), first.getFlagUrl())));
            }
            if (expanded || listType == ServerRowListType.CityList) {
                for (NamedServerEntry city : cities) {
                    rows.add(new ServerCityRow(false, false, city));
                }
            }
        }
        // Each rebuild creates new row objects, so the selection is applied again every time.
        for (ServerRow row : rows) {
            row.setSelected(row.stableId() == selectedId);
        }
        view.showServers(rows, listType);
    }

    /**
     * Ends all four subscriptions, including a pending connect or disconnect.
     */
    @Override
    public void onRelease() {
        loading.dispose();
        connecting.dispose();
        connectionState.dispose();
        keptSelection.dispose();
    }

    @Override
    public void attachView(HomeView view) {
        Presenter.DefaultImpls.attachView(this, view);
    }

    @Override
    public HomeView getView() {
        return view;
    }

    @Override
    public void setView(HomeView view) {
        this.view = view;
    }

    /**
     * Disposes the loading, connection-state and kept-selection subscriptions, but not connecting,
     * then passes on to the shared default release.
     */
    @Override
    public void release() {
        loading.dispose();
        connectionState.dispose();
        keptSelection.dispose();
        Presenter.DefaultImpls.release(this);
    }
}
