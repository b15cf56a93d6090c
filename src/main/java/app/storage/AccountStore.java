package app.storage;

import com.velvivia.consumervpn.domain.model.GDataCredentials;

import l.a.b;
import l.a.j_2;
import l.a.y;

/**
 * Stores token and credentials separately; login state is observed here too.
 */
public interface AccountStore {

  b saveToken(String token);

  j_2<String> observeToken();

  b saveAccount(GDataCredentials gDataCredentials);

  b clearAccount();

  j_2<GDataCredentials> observeAccount();

  b removeAccount();

  y<Boolean> observeLoggedIn();
}
