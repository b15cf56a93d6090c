package app.consumer.vpn.data.gateway.servers;

import app.connection.ServerListProvider;
import app.sdk.vpn.client.VpnSdk;

import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;

import io.reactivex.Maybe;

import java.util.List;

/**
 * The ports of a transport from the VPN SDK's protocol list. The list keeps no servers apart for
 * free users, so the flag changes nothing.
 */
public final class VpnSdkServerListProvider implements ServerListProvider {
    private final VpnSdk vpnSdk;

    public VpnSdkServerListProvider(VpnSdk vpnSdk) {
        this.vpnSdk = vpnSdk;
    }

    @Override
    public Maybe<List<Port>> listServersForProtocol(Protocol protocol, boolean allowServersForFreeUsers) {
        return vpnSdk.listPorts(protocol);
    }
}
