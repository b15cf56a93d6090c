package app.gdata.service;

import com.velvivia.consumervpn.data.network.model.GDataAccountStateResponse;
import com.velvivia.consumervpn.data.network.model.RegisterAccountResponse;
import com.velvivia.consumervpn.domain.model.GDataCredentials;

import l.a.b;
import l.a.j_2;
import l.a.p_2;
import l.a.y;

/**
 * Purchase verification needs both the purchase token and the account email; the user token is
 * read from storage.
 */
public interface GDataAccountService {

    b linkAccount(GDataCredentials credentials);

    y<GDataAccountStateResponse> fetchGDataAccount(String token);

    p_2<RegisterAccountResponse> verifyPurchase(String purchaseToken, String email);

    j_2<String> observeUserToken();
}
