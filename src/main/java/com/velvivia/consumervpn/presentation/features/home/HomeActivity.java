/*
 * Builds the home screen and forwards every user action to the HomePresenter, while the presenter
 * drives the display back through the HomeView methods. onCreate injects the activity, wires the
 * toolbar menu and the bottom navigation to the presenter, and adds the server-list and controller
 * fragments under fixed tags, but only on a fresh start; after a recreation the fragment manager
 * restores them. The show methods look those fragments up by tag, so they rely on onCreate having
 * added or restored them before the presenter calls in.
 */
package com.velvivia.consumervpn.presentation.features.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvivia.consumervpn.presentation.base.view.BaseActivity;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowListType;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.ui.common.ControllerFragment;
import com.velvivia.consumervpn.presentation.ui.common.ViewFragment;
import com.velvivia.consumervpn.domain.model.Location;

import app.ui.ids.ViewIds;

import de.gdata.vpn.R;

import java.util.List;

import javax.inject.Inject;

/**
 * The home screen: the server list, by country or by city (ViewFragment), the connect control
 * (ControllerFragment), and the way to the settings.
 */
public final class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    /**
     * Set by the inject call in onCreate and used only by navigateToSettings.
     */
    @Inject
    public FeatureNavigator featureNavigator;

    /**
     * The tags under which the two fragments are added and later found by the show methods; both
     * sides read these constants.
     */
    private static final String SERVERS_TAG = "servers";
    private static final String CONTROLLER_TAG = "controller";

    /**
     * Hands this activity to the presenter as its view, so the presenter's show calls land here.
     */
    @Override
    public void bindPresenter() {
        getPresenter().attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The menu listener is wired after this call, so featureNavigator is already set when any
        // menu click reaches navigateToSettings.
        Injector.INSTANCE.initViewComponent(this).inject(this);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.inflateMenu(R.menu.menu_home);
        // Any item of the home menu leads to the settings, because the item is not inspected;
        // returning true marks the click as handled.
        toolbar.setOnMenuItemClickListener(item -> {
            getPresenter().onSettingsSelected();
            return true;
        });
        // A restored state already holds both fragments, and adding them again would put a second
        // copy under the same tag. commitNow adds them synchronously, so a lookup by tag right
        // afterwards finds them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.servers_container, new ViewFragment(), SERVERS_TAG)
                    .add(R.id.controller_container, new ControllerFragment(), CONTROLLER_TAG)
                    .commitNow();
        }
        BottomNavigationView bottomNavigationView = findViewById(ViewIds.bottomNavigationView);
        // Only the cities item picks the city list; every other item id falls back to the country
        // list.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            getPresenter().onListTypeSelected(item.getItemId() == R.id.item_cities
                    ? ServerRowListType.CityList : ServerRowListType.CountryList);
            return true;
        });
    }

    @Override
    public void showServers(List<ServerRow> rows, ServerRowListType listType) {
        ((ViewFragment) getSupportFragmentManager().findFragmentByTag(SERVERS_TAG)).showServers(rows, listType);
    }

    @Override
    public void showProgress(boolean shown) {
        findViewById(ViewIds.progressContainerHome).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConnected(boolean connected) {
        ((ControllerFragment) getSupportFragmentManager().findFragmentByTag(CONTROLLER_TAG)).showConnected(connected);
    }

    @Override
    public void showSelectedLocation(Location location) {
        ((ControllerFragment) getSupportFragmentManager().findFragmentByTag(CONTROLLER_TAG)).showLocation(location);
    }

    @Override
    public void navigateToSettings() {
        featureNavigator.navigateToSettings();
    }
}
