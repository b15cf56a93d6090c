/*
 * Lets the home presenter drive the screen: the row list with its list type, the progress
 * indicator, the connect state, the chosen location and the move to the settings.
 */
package com.velvivia.consumervpn.presentation.features.home;

import com.velvivia.consumervpn.domain.model.Location;

import com.velvivia.consumervpn.presentation.base.view.PresenterView;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowListType;

import java.util.List;

public interface HomeView extends PresenterView {

    void showServers(List<ServerRow> rows, ServerRowListType listType);

    void showProgress(boolean shown);

    void navigateToSettings();

    void showConnected(boolean connected);

    void showSelectedLocation(Location location);
}
