package app.vpn.state2;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Starting, stopping and resetting each return a Completable, while the connected state is only read through
 * observeConnected.
 */
public interface ConnectionStateSource {

    Completable connect();

    Completable disconnect();

    Completable reset();

    Single<Boolean> observeConnected();
}
