/*
 * Loads the app's resources under Robolectric and checks that string, view-id and drawable lookups
 * resolve. It then converts two period strings with the free-trial parser.
 */
package de.gdata.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import android.graphics.BitmapFactory;
import app.ui.ids.ViewIds;
import com.velvivia.consumervpn.presentation.features.login.FreeTrialPeriodParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

  @Test
  public void resourcesOfTheAppLoad() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("G DATA VPN", context.getString(R.string.app_name));
    // ids the code holds as numbers name the resources that aapt built
    assertEquals("de.gdata.vpn:id/cityName", context.getResources().getResourceName(ViewIds.cityName));
    assertNotNull(BitmapFactory.decodeResource(context.getResources(), 2131230905));
  }

  @Test
  public void trialPeriodConvertsToDays() {
    FreeTrialPeriodParser parser = new FreeTrialPeriodParser();
    // One month, two weeks and three days give 47, and one week gives 7, so a month counts as 30
    // days: 30 + 14 + 3 = 47.
    assertEquals("47", parser.convertToDays("P1M2W3D"));
    assertEquals("7", parser.convertToDays("P1W"));
  }
}
