/*
 * Inflates each purchase-related view binding under Robolectric and checks that its root or named
 * child views exist. The consent text view is also compared with the string resource it is
 * expected to show, and the settings binding is inflated from the bare application context instead
 * of the themed one.
 */
package app.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import de.gdata.vpn.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseBindingsTest {

  @Test
  public void eachBindingInflatesItsLayoutAndFindsItsViews() {
    Application app = RuntimeEnvironment.getApplication();
    // The inflater resolves the layouts' theme attributes against this Material Components theme.
    // Only the settings binding at the end uses the unthemed application context.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(app, R.style.Theme_MaterialComponents_Light_DarkActionBar));

    assertEquals(R.id.frame_layout, PurchaseBinding.inflate(inflater).getRoot().getId());

    PurchaseFragmentBinding form = PurchaseFragmentBinding.inflate(inflater);
    assertNotNull(form.progressLayout);
    assertEquals(app.getString(R.string.purchase_consent), form.textViewPurchaseConsent.getText().toString());

    // A null parent with attachToParent false returns the binding without adding its root to any
    // view group.
    PurchaseSelectionBinding plans = PurchaseSelectionBinding.inflate(inflater, null, false);
    assertNotNull(plans.textViewYearlyOldCost);

    ResubscriptionBinding resubscription = ResubscriptionBinding.inflate(inflater, null, false);
    assertNotNull(resubscription.buttonResubscribe);

    // the information screen inflates its binding with the application context
    assertNotNull(SettingsBinding.inflate(LayoutInflater.from(app), null, false).getRoot());
  }
}
