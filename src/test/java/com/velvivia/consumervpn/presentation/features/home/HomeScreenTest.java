/*
 * Runs the splash and home activities on the full dependency graph, with an account written into
 * the default shared preferences before each test. Each test opens HomeActivity through open,
 * which waits until the server list holds more than one row. The tests then read row texts through
 * texts or act on views inside the rows. Waits go through Wait.until because the list fills in
 * after setup has returned.
 */
package com.velvivia.consumervpn.presentation.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvivia.consumervpn.presentation.di.Injector;
import com.velvivia.consumervpn.presentation.di.component.DaggerAppComponent;
import com.velvivia.consumervpn.presentation.di.factory.ApplicationModule;
import com.velvivia.consumervpn.presentation.features.splash.SplashActivity;

import de.gdata.vpn.Wait;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.ids.ViewIds;
import vpn.storage.AuthStore;

/**
 * The home screen over the app's graph, with an account the test keeps in the app's store; the VPN
 * API can't be reached, so the lists come from the bundled files.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Before
    public void keepAnAccount() throws Exception {
        // The account is saved before the component is replaced, so anything the new graph reads
        // from these preferences already sees it.
        AuthStore authStore = new AuthStore(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        authStore.setAccessToken("access");
        authStore.setUsername("user@mail.example");
        authStore.setPassword("secret");
        // A new component for each test keeps objects from one test's graph out of the next.
        Injector.INSTANCE.setApplicationComponent(DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(RuntimeEnvironment.getApplication())).build());
    }

    @Test
    public void splashWithAKeptAccountOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Robolectric doesn't launch started activities on its own, so the splash's intent is used
        // to build HomeActivity.
        HomeActivity home = open(shadowOf(splash).getNextStartedActivity());
        assertTrue(home.findViewById(ViewIds.bottomNavigationView).isShown());
    }

    @Test
    public void homeListsTheServersWithFlagsAndNames() throws Exception {
        HomeActivity home = open(null);
        RecyclerView list = home.findViewById(ViewIds.recyclerView);
        // Each row gives its name or its fastest-server label, so the first entry is "Fastest
        // server" and the countries follow in list order.
        assertEquals("[Fastest server, Austria, Germany, United States]", texts(list, ViewIds.nameTextView, ViewIds.fastestTextView));
        View austria = list.getChildAt(1);
        // The flag's controller description contains the image URI, which must point into the
        // assets' flags folder.
        String flag = ((SimpleDraweeView) austria.findViewById(ViewIds.countryFlagImageView)).getController().toString();
        assertTrue(flag, flag.contains("asset:///flags/at.png"));
        // Opening the asset shows the referenced file really is packaged, because open throws if
        // it is missing.
        home.getAssets().open("flags/at.png").close();
        assertEquals("1 city", ((TextView) austria.findViewById(ViewIds.citiesButton)).getText().toString());
    }

    @Test
    public void aCountryExpandsToItsCities() {
        RecyclerView list = open(null).findViewById(ViewIds.recyclerView);
        // Child 2 is Germany; its city row is inserted below it, so the wait looks for five rows
        // instead of four.
        list.getChildAt(2).findViewById(ViewIds.citiesButton).performClick();
        Wait.until(() -> list.getChildCount() == 5);
        assertEquals("[Fastest server, Austria, Germany, Frankfurt, United States]",
                texts(list, ViewIds.nameTextView, ViewIds.fastestTextView, ViewIds.cityName));
    }

    @Test
    public void settingsOpenFromHome() {
        HomeActivity home = open(null);
        Toolbar toolbar = home.findViewById(ViewIds.toolbar);
        // The menu item is triggered directly rather than through a click on the toolbar's view.
        toolbar.getMenu().performIdentifierAction(de.gdata.vpn.R.id.item_settings, 0);
        assertEquals("com.velvivia.consumervpn.presentation.owner.presenter.PresenterOwnerActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A null intent builds the activity with a default intent; the wait needs more than one row
     * because the first row is the fastest-server entry.
     */
    private static HomeActivity open(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        RecyclerView list = home.findViewById(ViewIds.recyclerView);
        Wait.until(() -> list.getChildCount() > 1);
        return home;
    }

    /**
     * Walks the visible children, not the adapter, and for each row adds the text of every given
     * id the row contains, in the order of ids. Rows missing an id are skipped, so different row
     * types can share one call, and the result is List.toString, e.g. "[Fastest server, Austria]".
     */
    private static String texts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text != null) {
                    texts.add(text.getText().toString());
                }
            }
        }
        return texts.toString();
    }


    /** The account the test keeps, as the graph's ServerStore keeps it in its file. */
}
