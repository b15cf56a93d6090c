package vpn.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthStoreTest {

  private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
      .getSharedPreferences("auth", Context.MODE_PRIVATE);

  @Test
  public void credentialsAreStoredEncryptedAndReadBackByANewStore() {
    AuthStore store = new AuthStore(preferences);
    store.setUsername("user@example.com");
    store.setPassword("secret");

    assertNotEquals("secret", preferences.getString("vpn:auth:password", null));
    AuthStore reopened = new AuthStore(preferences);
    assertEquals("user@example.com", reopened.getUsername());
    assertEquals("secret", reopened.getPassword());
  }

  @Test
  public void keyResetMigrationClearsWhatCanNoLongerBeDecrypted() {
    // An older install (store version 1) holding a password encrypted under a key now gone.
    preferences.edit()
        .putInt("auth:store_version", 1)
        .putString("vpn:auth:password", Base64.encodeToString(new byte[48], Base64.NO_WRAP))
        .putString("vpn:auth:access_token", "token")
        .commit();

    AuthStore store = new AuthStore(preferences);

    assertNull(store.getPassword());
    assertNull(store.getAccessToken());
  }
}
