package com.velvivia.consumervpn.presentation.features.home;

import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowListType;
import com.velvivia.consumervpn.presentation.ui.Presenter;

public interface HomePresenter extends Presenter<HomeView> {

    /** A row was clicked; citiesClicked when it was a country's cities button. */
    void onRowClicked(ServerRow row, boolean citiesClicked);

    void onListTypeSelected(ServerRowListType listType);

    void onSettingsSelected();

    void onConnectClicked();
}
