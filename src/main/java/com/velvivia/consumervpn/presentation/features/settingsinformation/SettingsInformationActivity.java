/*
 * Shows the settings information screen and hands every action bar item selection to its
 * presenter, which calls back navigateToSettings to leave through the injected FeatureNavigator.
 * onCreate builds the layout, then injects dependencies, then colours the action bar, so the
 * navigator is set only once creation has run.
 */
package com.velvivia.consumervpn.presentation.features.settingsinformation;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import app.ui.purchase.SettingsBinding;

import com.velvivia.consumervpn.presentation.base.view.BaseActivity;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import de.gdata.vpn.R;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsInformationActivity extends BaseActivity<SettingsInformationPresenter> implements
        SettingsInformationView {

    public static final Companion companion = new Companion(null);

    private static final String TAG = "com.example.vpn:" + companion.getClass().getName();

    @Inject
    public FeatureNavigator featureNavigator;

    private SettingsBinding binding;

    @Override
    public void bindPresenter() {
        getPresenter().attachView(this);
    }

    @Override
    public void navigateToSettings() {
        getFeatureNavigator().navigateToSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with no parent and without attaching, because setContentView below attaches the
        // root itself.
        binding = SettingsBinding.inflate(LayoutInflater.from(getApplicationContext()), null, false);
        setContentView(binding.getRoot());
        // Fills featureNavigator, and any navigation before this point would find it null.
        Injector.INSTANCE.initViewComponent(this).inject(this);
        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getPresenter().onMenuItemSelected(item);
        // Reports every item as handled, so no item falls through to the superclass's default
        // handling.
        return true;
    }

    public final FeatureNavigator getFeatureNavigator() {
        return featureNavigator;
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and the colour step
        // is then skipped.
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.settings_support_action_bar_background)));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
