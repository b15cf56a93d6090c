package app.vpn.state2;

import l.a.b;
import l.a.y;

/**
 * Starting, stopping and resetting each return b, while the connected state is only read through
 * observeConnected.
 */
public interface ConnectionStateSource {

    b connect();

    b disconnect();

    b reset();

    y<Boolean> observeConnected();
}
