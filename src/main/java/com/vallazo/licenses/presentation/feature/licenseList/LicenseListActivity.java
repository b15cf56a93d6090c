/*
 * Shows the open-source licence list and opens a library's site when its row is tapped. onCreate
 * builds the chain by hand: licence data read from resources feeds the repository, the repository
 * feeds the interactor, and the interactor feeds the presenter, which calls showLicenses when the
 * list arrives. The navigator used by the tap handler is built alongside, and the presenter is
 * detached in onDestroy.
 */
package com.vallazo.licenses.presentation.feature.licenseList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.di.licenses.LicenseDataModule;
import app.di.licenses.LicenseDataModule_ProvideSoftwareLicensesFactory;
import app.di.licenses.NavigationModule;
import app.di.licenses.NavigationModule_ProvideNavigatorFactory;
import app.di.licenses.ObtainLicensesModule;
import app.di.licenses.ObtainLicensesModule_ProvideObtainInteractorFactory;
import app.di.licenses.PresenterModule;
import app.di.licenses.PresenterModule_ProvideLicenseListPresenterFactory;
import app.di.licenses.RepositoryModule;
import app.di.licenses.RepositoryModule_ProvideRepositoryFactory;
import app.lib.licenses.domain.model.SoftwareLicense;
import app.navigation.Navigator;

import com.velvivia.consumervpn.presentation.di.licenses.LicenseListProvider;

import de.gdata.vpn.R;

import java.util.List;

/**
 * The open-source licence list; a tap opens the library's page. No component assembles the
 * app.di.licenses modules, so the graph is built here through their providers.
 */
public final class LicenseListActivity extends AppCompatActivity implements LicenseListView {

    private LicenseListPresenter presenter;
    private Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before attaching, since showLicenses looks up the list view in it.
        setContentView(R.layout.activity_license_list);
        LicenseDataModule dataModule = new LicenseDataModule(new LicenseListProvider(getResources()));
        presenter = PresenterModule_ProvideLicenseListPresenterFactory.provideLicenseListPresenter(new PresenterModule(),
                ObtainLicensesModule_ProvideObtainInteractorFactory.provideObtainInteractor(new ObtainLicensesModule(),
                        RepositoryModule_ProvideRepositoryFactory.provideRepository(new RepositoryModule(),
                                LicenseDataModule_ProvideSoftwareLicensesFactory.provideSoftwareLicenses(dataModule))));
        // Built before attach, because a list delivered at once would install a click handler that
        // calls navigator.
        navigator = NavigationModule_ProvideNavigatorFactory.provideNavigator(new NavigationModule(this));
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Disposes the licence subscription so that no list is delivered to a destroyed activity.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void showLicenses(List<SoftwareLicense> licenses) {
        ListView list = findViewById(R.id.license_list);
        // Each call installs a new adapter, replacing any list shown before.
        list.setAdapter(new ArrayAdapter<SoftwareLicense>(this, android.R.layout.simple_list_item_2, android.R.id.text1, licenses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter fills text1 with the item's toString, which the next lines
                // overwrite.
                View row = super.getView(position, convertView, parent);
                SoftwareLicense license = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(license.getName());
                ((TextView) row.findViewById(android.R.id.text2))
                        .setText(license.getCopyright() + "\n" + TextUtils.join(", ", license.getLicenses()));
                return row;
            }
        });
        // The position indexes the same list given to the adapter, so row n opens the site of
        // licenses.get(n).
        list.setOnItemClickListener((parent, view, position, id) -> navigator.openUrl(licenses.get(position).getSite()));
    }
}
