/*
 * Maps the session contract onto the credentials VpnSdk holds. Logging in stores the credentials
 * without connecting, and logging out disconnects before clearing them. Being logged in means
 * credentials are set, and a session is active when the first tunnel state is CONNECTED.
 */
package app.consumer.vpn.data.gateway.session;

import app.connection.SessionGateway;
import app.sdk.vpn.client.VpnSdk;

import com.velvivia.consumervpn.domain.model.ConnectionState;
import com.velvivia.consumervpn.domain.model.GDataCredentials;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The VPN SDK's session: the credentials it connects with. Logging out ends the connection.
 */
public final class VpnSdkSessionGateway implements SessionGateway {
    private final VpnSdk vpnSdk;

    public VpnSdkSessionGateway(VpnSdk vpnSdk) {
        this.vpnSdk = vpnSdk;
    }

    @Override
    public Completable refreshSession() {
        // Completes at once: VpnSdk keeps no session to renew.
        return Completable.complete();
    }

    @Override
    public Completable logIn(GDataCredentials credentials) {
        // Only stores the credentials; the next connect or reconnect uses them. Nothing is checked
        // against the service.
        return Completable.fromAction(() -> vpnSdk.setCredentials(credentials));
    }

    @Override
    public Completable logOut() {
        // The credentials are cleared only after the disconnect completes, so a failed disconnect
        // leaves them in place.
        return vpnSdk.disconnect().andThen(Completable.fromAction(() -> vpnSdk.setCredentials(null)));
    }

    @Override
    public Single<Boolean> observeLoggedIn() {
        // The check runs at subscription, so each subscriber sees the credentials as they are at
        // that moment.
        return Single.fromCallable(() -> vpnSdk.getCredentials() != null);
    }

    @Override
    public Single<Boolean> observeSessionActive() {
        // Fails if the state stream ends before emitting a state.
        return vpnSdk.observeState().firstOrError().map(state -> state == ConnectionState.CONNECTED);
    }
}
