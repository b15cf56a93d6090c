/*
 * Checks that general connection settings survive being saved and read back through new
 * repositories. Every repository combines a common store and a user store, built fresh over one
 * shared preferences file. So the read back can only succeed through what was saved in it, not
 * through an object kept in memory. Six fields are changed away from whatever the first read
 * returns, then each one is asserted after the save.
 */
package app.settings.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.Gson;
import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;
import com.velvivia.consumervpn.domain.model.Settings;
import com.velvivia.consumervpn.domain.model.VpnProtocol;
import com.vpnapp.core.data.preferences.CommonSettingsStore;
import com.vpnapp.core.data.preferences.UserSettingsStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsRepositoryTest {

  /**
   * The one preferences file that every repository built below writes to and reads from.
   */
  private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
      .getSharedPreferences("de.gdata.vpnCOMMON_SHARED_PREFERENCES", Context.MODE_PRIVATE);

  private SettingsRepository newRepository() {
    // Both stores get the same package string, preferences and a new Gson instance on each call.
    return new SettingsRepositoryImpl(new CommonSettingsStore("de.gdata.vpn", preferences, new Gson()),
        new UserSettingsStore("de.gdata.vpn", preferences, new Gson()));
  }

  @Test
  public void connectionSettingsSavedAreReadBackByNewStores() {
    // Starts from the stored or default settings, so only the fields set below are known values.
    Settings.GeneralConnection settings = newRepository().getGeneralConnectionSettings().blockingGet();
    settings.setStartupOption(Settings.GeneralConnection.StartupConnectOption.FASTEST_SERVER);
    settings.setVpnProtocol(VpnProtocol.IKEV2);
    settings.setProtocol(Protocol.TCP);
    settings.setPort(new Port(443));
    settings.setAutoReconnect(true);
    settings.setScramble(true);
    // A different repository saves than the one that read, and blockingAwait waits until the save
    // has completed.
    newRepository().updateGeneralConnectionSettings(settings).blockingAwait();

    // A third repository reads, so each value must have been written to the preferences.
    Settings.GeneralConnection read = newRepository().getGeneralConnectionSettings().blockingGet();
    assertEquals(Settings.GeneralConnection.StartupConnectOption.FASTEST_SERVER, read.getStartupConnectOption());
    assertEquals(VpnProtocol.IKEV2, read.getVpnProtocol());
    assertEquals(Protocol.TCP, read.getProtocol());
    // The port comes back as a Port object wrapping 443.
    assertEquals(443, read.getPort().getValue());
    // Both flags are set to true above, so both must read back as true.
    assertTrue(read.getAutoReconnect() && read.getScramble());
  }
}
