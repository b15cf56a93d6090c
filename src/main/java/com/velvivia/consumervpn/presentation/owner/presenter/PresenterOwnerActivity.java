package com.velvivia.consumervpn.presentation.owner.presenter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvivia.consumervpn.presentation.settings.SettingsFragment;

import de.gdata.vpn.R;

/**
 * Host of the settings screen: its action bar, the SettingsFragment and the progress view
 * (R.id.progressContainerHome) that the fragment shows while the settings load.
 */
public class PresenterOwnerActivity<P> extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presenter_owner);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.presenterOwnerContainer, new SettingsFragment(), SettingsFragment.Companion.getTAG())
                    .commit();
        }
    }
}
