/*
 * Builds the home screen's server list as a RecyclerView whose adapter gets the injected
 * translators and a click handler. On each click the handler looks up the host HomeActivity's
 * presenter and passes the row with a flag saying whether the cities button was tapped. New rows
 * reach the adapter only through showServers.
 */
package com.velvivia.consumervpn.presentation.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRow;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowAdapter;
import com.velvivia.consumervpn.presentation.features.home.servers.adapter.ServerRowListType;

import app.location.translate.CityTranslator;
import app.location.translate.CountryTranslator;
import app.ui.ids.ViewIds;

import de.gdata.vpn.R;

import java.util.List;

/**
 * The home screen's server list, its names translated; a row's choice goes to the home presenter.
 */
public final class ViewFragment extends Fragment {
    CityTranslator cityTranslator;
    CountryTranslator countryTranslator;
    private ServerRowAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first, because the adapter below is built with these translator
        // fields.
        Injector.INSTANCE.initViewComponent((AppCompatActivity) requireActivity()).inject(this);
        // The second argument is true only when the tapped view carries the ViewIds.citiesButton
        // id.
        adapter = new ServerRowAdapter(countryTranslator, cityTranslator, (view, position, row) ->
                ((HomeActivity) requireActivity()).getPresenter().onRowClicked(row, view.getId() == ViewIds.citiesButton));
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_home_servers, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Must be called after onCreateView, since the adapter is created there and is null before.
     */
    public void showServers(List<ServerRow> rows, ServerRowListType listType) {
        adapter.setRows(rows, listType);
    }
}
