package com.velvivia.consumervpn.presentation.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velvivia.consumervpn.domain.model.Location;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;

import app.location.translate.CityTranslator;
import app.location.translate.CountryTranslator;
import app.servers.serialization.NamedServerEntry;
import app.servers.serialization.ServerEntry;

import de.gdata.vpn.R;

/**
 * The home screen's connect control: the chosen location, translated, and the button that connects
 * to it or disconnects.
 */
public final class ControllerFragment extends Fragment {
    /** Translates city names; named as ControllerInjector sets it. */
    CityTranslator inAppPurchase;
    /** Translates country names; named as ControllerInjector sets it. */
    CountryTranslator username;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Injector.INSTANCE.initViewComponent((AppCompatActivity) requireActivity()).inject(this);
        View view = inflater.inflate(R.layout.fragment_home_controller, container, false);
        view.findViewById(R.id.button_connect).setOnClickListener(
                button -> ((HomeActivity) requireActivity()).getPresenter().onConnectClicked());
        return view;
    }

    public void showConnected(boolean connected) {
        ((TextView) requireView().findViewById(R.id.button_connect)).setText(connected ? R.string.home_disconnect : R.string.home_connect);
    }

    /** A city shows with its country, a country alone; no location means the fastest server. */
    public void showLocation(Location location) {
        String label;
        if (location instanceof NamedServerEntry) {
            NamedServerEntry city = (NamedServerEntry) location;
            label = inAppPurchase.translate(city.getCityName()) + ", " + username.translate(city.getCountryName());
        } else if (location instanceof ServerEntry) {
            label = username.translate(((ServerEntry) location).getCountryName());
        } else {
            label = getString(R.string.row_server_fastest);
        }
        ((TextView) requireView().findViewById(R.id.text_location)).setText(label);
    }
}
