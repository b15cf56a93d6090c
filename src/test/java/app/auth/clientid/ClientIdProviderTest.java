/*
 * Checks that the client id persists. Two providers share one preferences file, so the id the
 * first one hands out must be stored there and read back by the second.
 */
package app.auth.clientid;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import app.storage.UsernameStore;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientIdProviderTest {

  @Test
  public void theClientIdIsTheSameOnASecondRead() {
    // Both providers get this same SharedPreferences object, so the second can only match the
    // first through what is saved in it.
    SharedPreferences preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("de.gdata.vpnCOMMON_SHARED_PREFERENCES", Context.MODE_PRIVATE);
    UsernameStore first = new ClientIdProvider("de.gdata.vpn", preferences, new Gson());
    UsernameStore second = new ClientIdProvider("de.gdata.vpn", preferences, new Gson());

    // blockingGet waits for the single value; on this first read no id exists yet.
    String id = first.observeUsername().blockingGet();

    // The id produced is 36 characters long.
    assertEquals(36, id.length());
    // A new provider over the same preferences returns the identical id rather than making another
    // one.
    assertEquals(id, second.observeUsername().blockingGet());
  }
}
