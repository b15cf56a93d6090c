/*
 * Shows the chosen location and a connect button on the home screen, and hands a connect tap to
 * the host HomeActivity's presenter. The button first asks VpnService.prepare whether consent is
 * still needed. If it is, the system consent screen is started for a result, and onActivityResult
 * makes the same presenter call once consent is granted. showConnected and showLocation are called
 * from outside and read the view, so they only work after onCreateView has run. The host must be a
 * HomeActivity, or the casts fail.
 */
package com.velvivia.consumervpn.presentation.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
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
 * to it or disconnects. Where the user has not yet consented to the VPN, the system asks first, and
 * only a granted consent connects.
 */
public final class ControllerFragment extends Fragment {
    /**
     * Tags the consent request so onActivityResult can tell its result from any other.
     */
    private static final int VPN_CONSENT_REQUEST = 1;
    CityTranslator cityTranslator;
    CountryTranslator countryTranslator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the translator fields, which showLocation relies on.
        Injector.INSTANCE.initViewComponent((AppCompatActivity) requireActivity()).inject(this);
        View view = inflater.inflate(R.layout.fragment_home_controller, container, false);
        view.findViewById(R.id.button_connect).setOnClickListener(button -> {
            Intent consent = VpnService.prepare(requireContext());
            // prepare returns null once the app already holds consent, so the connection starts at
            // once.
            if (consent == null) {
                ((HomeActivity) requireActivity()).getPresenter().onConnectClicked();
            } else {
                startActivityForResult(consent, VPN_CONSENT_REQUEST);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refused or cancelled consent comes back with another result code, so nothing connects.
        if (requestCode == VPN_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            ((HomeActivity) requireActivity()).getPresenter().onConnectClicked();
        }
    }

    /**
     * Only the button's label changes here; what a tap does is decided by the presenter.
     */
    public void showConnected(boolean connected) {
        ((TextView) requireView().findViewById(R.id.button_connect)).setText(connected ? R.string.home_disconnect : R.string.home_connect);
    }

    /** A city shows with its country, a country alone; no location means the fastest server. */
    public void showLocation(Location location) {
        String label;
        // This is checked before ServerEntry, so an entry of both kinds gets the city-and-country
        // form.
        if (location instanceof NamedServerEntry) {
            NamedServerEntry city = (NamedServerEntry) location;
            label = cityTranslator.translate(city.getCityName()) + ", " + countryTranslator.translate(city.getCountryName());
        } else if (location instanceof ServerEntry) {
            label = countryTranslator.translate(((ServerEntry) location).getCountryName());
        } else {
            label = getString(R.string.row_server_fastest);
        }
        ((TextView) requireView().findViewById(R.id.text_location)).setText(label);
    }
}
