package app.connection;

import com.velvivia.consumervpn.data.network.model.GDataAccountStateResponse;
import com.velvivia.consumervpn.data.network.model.GDataPurchaseStateResponse;
import com.velvivia.consumervpn.data.network.model.RegisterAccountResponse;
import com.velvivia.consumervpn.domain.model.GDataCredentials;

import l.a.p_2;
import l.a.y;

public interface NetworkApi {

  /**
   * Exchanges a code for an account registration tied to the selected tracking id.
   */
  p_2<RegisterAccountResponse> requestLogin(String codeForExchange,
                                           String currentlySelectedTrackingId);

  /**
   * Looks up purchase state by tracking id.
   */
  y<GDataPurchaseStateResponse> requestAccount(String trackingId);

  p_2<GDataAccountStateResponse> requestConnectionInfo(GDataCredentials credentials);
}
