package com.velvivia.consumervpn.presentation.features.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvivia.consumervpn.presentation.base.view.BaseActivity;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowAdapter;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowListType;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import app.location.translate.CityTranslator;
import app.location.translate.CountryTranslator;
import app.ui.ids.ViewIds;

import de.gdata.vpn.R;

import java.util.List;

import javax.inject.Inject;

/**
 * The home screen: the server list, by country or by city, and the way to the settings.
 */
public final class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    @Inject
    public FeatureNavigator featureNavigator;

    private ServerRowAdapter adapter;

    @Override
    public void bindPresenter() {
        getPresenter().attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Injector.INSTANCE.initViewComponent(this).inject(this);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.inflateMenu(R.menu.menu_home);
        toolbar.setOnMenuItemClickListener(item -> {
            getPresenter().onSettingsSelected();
            return true;
        });
        adapter = new ServerRowAdapter(new CountryTranslator(getResources()), new CityTranslator(getResources()),
                (view, position, row) -> getPresenter().onRowClicked(row, view.getId() == ViewIds.citiesButton));
        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.button_connect).setOnClickListener(view -> getPresenter().onConnectClicked());
        BottomNavigationView bottomNavigationView = findViewById(ViewIds.bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            getPresenter().onListTypeSelected(item.getItemId() == R.id.item_cities
                    ? ServerRowListType.CityList : ServerRowListType.CountryList);
            return true;
        });
    }

    @Override
    public void showServers(List<ServerRow> rows, ServerRowListType listType) {
        adapter.setRows(rows, listType);
    }

    @Override
    public void showProgress(boolean shown) {
        findViewById(ViewIds.progressContainerHome).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConnected(boolean connected) {
        ((TextView) findViewById(R.id.button_connect)).setText(connected ? R.string.home_disconnect : R.string.home_connect);
    }

    @Override
    public void navigateToSettings() {
        featureNavigator.navigateToSettings();
    }
}
