/*
 * Checks the mappers that turn a server DTO into an endpoint and a domain Connection into
 * ConnectionSettings. A DTO with a name becomes a NamedServerEntry and one with an empty name
 * becomes a plain ServerEntry. The settings then carry the name, or an empty string for the
 * unnamed entry, together with the port.
 */
package app.vpn.mapping;

import static org.junit.Assert.assertEquals;

import com.velvivia.consumervpn.domain.model.Connection;
import com.velvivia.consumervpn.domain.model.Port;
import com.velvivia.consumervpn.domain.model.Protocol;
import com.velvivia.consumervpn.domain.model.VpnProtocol;

import org.junit.Test;

import app.servers.serialization.NamedServerEntry;
import app.servers.serialization.ServerEntry;
import vpn.state.ConnectionSettings;
import vpn.state.ProtocolType;
import vpn.state.ServerDto;
import vpn.state.TransportProtocol;

public class VpnMappersTest {
    @Test
    public void aNamedServerKeepsItsNameInTheSettingsAndAnUnnamedOneHasNone() {
        assertEquals(new NamedServerEntry("Frankfurt", "fra.vpn.test", 1194), VpnMappersKt.toEndpoint(new ServerDto("Frankfurt", "fra.vpn.test", 1194)));
        // An empty name, not null, is what selects the plain ServerEntry. The cast is needed
        // because toEndpoint's declared return type is broader than ServerEntry.
        ServerEntry unnamed = (ServerEntry) VpnMappersKt.toEndpoint(new ServerDto("", "vpn.test", 500));
        assertEquals(new ServerEntry("vpn.test", 500), unnamed);

        ConnectionSettings settings = VpnMappersKt.toConnectionSettings(new Connection(VpnMappersKt.toEndpoint(new ServerDto("Frankfurt", "fra.vpn.test", 1194)),
                new Port(1194), VpnMappersKt.toProtocolType(VpnProtocol.OPENVPN), VpnMappersKt.toTransportProtocol(Protocol.UDP), null));
        assertEquals("Frankfurt", settings.getName());
        assertEquals(1194, settings.getPort());
        assertEquals("", VpnMappersKt.toConnectionSettings(new Connection(unnamed, new Port(500), ProtocolType.IKEV2, TransportProtocol.PROTOCOL_UDP, null)).getName());
    }
}
