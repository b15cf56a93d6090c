/*
 * Checks that StateMapper.parseState turns OpenVPN state names into a numeric state and a string
 * resource. AUTH_FAILED, TCP_CONNECT and SCREENOFF map to 3, 1 and 2, while a name it does not
 * know, such as lower-case "connected", gives -1 with the unknown-state string.
 */
package app.vpn.state;

import static org.junit.Assert.assertEquals;

import com.cyvano.vpn.module.openvpn.api.service.OpenVpnState;

import org.junit.Test;

import vpn.resources.R;

public class StateMapperTest {
    @Test
    public void mapsOpenVpnStateNamesToCodesAndDescriptions() {
        OpenVpnState authFailed = StateMapper.parseState("AUTH_FAILED");
        assertEquals(3, authFailed.getVpnState());
        assertEquals(R.string.vpn_api_state_auth_failed, authFailed.getDetailedState());
        assertEquals(1, StateMapper.parseState("TCP_CONNECT").getVpnState());
        assertEquals(2, StateMapper.parseState("SCREENOFF").getVpnState());
        OpenVpnState unknown = StateMapper.parseState("connected");
        assertEquals(-1, unknown.getVpnState());
        assertEquals(R.string.unknown_state, unknown.getDetailedState());
    }
}
