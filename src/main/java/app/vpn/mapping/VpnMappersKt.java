/*
 * Converts models between the domain and VPN state layers: servers to endpoints, protocol enums to
 * their state counterparts, ports to ServerInfo, and a Connection to ConnectionSettings. The
 * methods are static and keep no state.
 */
package app.vpn.mapping;

import com.velvivia.consumervpn.domain.model.Connection;
import com.velvivia.consumervpn.domain.model.Location;
import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;
import com.velvivia.consumervpn.domain.model.VpnProtocol;

import app.servers.serialization.NamedServerEntry;
import app.servers.serialization.ServerEntry;

import kotlin.NoWhenBranchMatchedException;

import vpn.state.ConnectionSettings;
import vpn.state.ProtocolType;
import vpn.state.ServerDto;
import vpn.state.ServerInfo;
import vpn.state.TransportProtocol;

public final class VpnMappersKt {

    public static final Location toEndpoint(ServerDto server) {
        // An empty name picks the unnamed form: a server named "" with host h and port p yields
        // ServerEntry(h, p), while any non-empty name yields a NamedServerEntry carrying it.
        return server.getName().length() > 0 ? new NamedServerEntry(server.getName(), server.getHost(), server.getPort()) : new ServerEntry(server.getHost(), server.getPort());
    }

    public static final ProtocolType toProtocolType(VpnProtocol protocol) {
        ProtocolType protocolType;
        switch (protocol) {
            case OPENVPN:
                protocolType = ProtocolType.OPENVPN;
                break;
            case IKEV2:
                protocolType = ProtocolType.IKEV2;
                break;
            // Any constant other than the two listed throws; a null argument fails earlier, since
            // switching on a null enum throws NullPointerException.
            default:
                throw new NoWhenBranchMatchedException();
        }

        return protocolType;
    }

    public static final ServerInfo toServerInfo(Port port) {
        return new ServerInfo(port.getNumber());
    }

    public static final TransportProtocol toTransportProtocol(Protocol protocol) {
        TransportProtocol transportProtocol;
        switch (protocol) {
            case TCP:
                transportProtocol = TransportProtocol.PROTOCOL_TCP;
                break;
            case UDP:
                transportProtocol = TransportProtocol.PROTOCOL_UDP;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return transportProtocol;
    }

    public static final ConnectionSettings toConnectionSettings(Connection connection) {
        // The first field is always an empty string, and the city name is filled only when the
        // server is a NamedServerEntry, otherwise left empty.
        return new ConnectionSettings("", connection.getServer() instanceof NamedServerEntry ? ((NamedServerEntry) connection.getServer()).getCityName() : "", connection.getPort().getNumber(), connection.getProtocolType(), connection.getTransportProtocol(), connection.getLocation());
    }
}
