package vpn.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import app.net.model.AccountInfo;
import app.net.model.LanguageInfo;
import app.net.model.LocationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoStoresTest {

  @Test
  public void valuesWrittenThroughTheBoundInterfacesAreReadBackUnderTheirOwnNames() {
    SharedPreferences preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("vpn", Context.MODE_PRIVATE);
    LocationInfo location = new GeoStore(preferences);
    AccountInfo account = new AccountPrefs(preferences);
    LanguageInfo language = new LanguageStore(preferences);

    location.setCountry("Germany");
    location.setCountryCode("DE");
    account.setAccountEmail("user@example.com");
    language.setCountry("AT");

    assertEquals("Germany", new GeoStore(preferences).getCountry());
    assertEquals("user@example.com", new AccountPrefs(preferences).getAccountEmail());
    assertEquals("AT", new LanguageStore(preferences).getCountry());
  }
}
