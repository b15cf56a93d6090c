/*
 * Translates an OpenVPN state name into an OpenVpnState carrying a numeric connection code and a
 * string resource id from vpn.resources.R. A first switch turns the name into a private index, and
 * a second switch turns that index into the pair of values. The builder returned by
 * OpenVpnState.disconnected() then receives both values. Nothing is shared between calls, so each
 * call is independent.
 */
package app.vpn.state;

import com.cyvano.vpn.module.openvpn.api.service.OpenVpnState;

import vpn.resources.R;

public final class StateMapper {

    // Maps an OpenVPN state name to a connection state code and the string resource describing it.
    public static OpenVpnState parseState(String state) {
        // Indexes 0 to 13 each belong to exactly one name, and -1 marks any name not listed. A new
        // state needs a fresh index in both switches, or it lands in the unknown branch.
        int index;
        int vpnState;
        int detailedState;
        // Matching is exact and case-sensitive: "connected" misses every case and falls to the
        // default. A null state makes the String switch throw NullPointerException.
        switch (state) {
            case "CONNECTED": {
                index = 2;
                break;
            }
            case "RECONNECTING": {
                index = 3;
                break;
            }
            case "SCREENOFF": {
                index = 0;
                break;
            }
            case "USERPAUSE": {
                index = 1;
                break;
            }
            case "NONETWORK": {
                index = 13;
                break;
            }
            case "AUTH_FAILED": {
                index = 11;
                break;
            }
            case "GET_CONFIG": {
                index = 8;
                break;
            }
            case "ASSIGN_IP": {
                index = 6;
                break;
            }
            case "AUTH": {
                index = 5;
                break;
            }
            case "WAIT": {
                index = 4;
                break;
            }
            case "TCP_CONNECT": {
                index = 7;
                break;
            }
            case "DISCONNECTED": {
                index = 12;
                break;
            }
            case "NOPROCESS": {
                index = 10;
                break;
            }
            case "RESOLVE": {
                index = 9;
                break;
            }
            // Unlisted names get -1 here and resolve below to unknown_state with code -1.
            default: {
                index = -1;
                break;
            }
        }
        // Codes group as follows: 2 for SCREENOFF, USERPAUSE and CONNECTED; 1 for RECONNECTING and
        // the steps WAIT through RESOLVE; 0 for NOPROCESS and DISCONNECTED; 3 for AUTH_FAILED; and
        // -1 for NONETWORK and any unknown name.
        switch (index) {
            case 0: {
                detailedState = R.string.vpn_api_state_screen_off;
                vpnState = 2;
                break;
            }
            case 1: {
                detailedState = R.string.vpn_api_state_user_pause;
                vpnState = 2;
                break;
            }
            case 2: {
                detailedState = R.string.vpn_api_state_connected;
                vpnState = 2;
                break;
            }
            case 3: {
                detailedState = R.string.vpn_api_state_reconnecting;
                vpnState = 1;
                break;
            }
            // WAIT uses the generic connecting text. Worked trace for another step: "AUTH" gives
            // index 5, and case 5 yields vpn_api_state_auth with code 1.
            case 4: {
                detailedState = R.string.vpn_api_state_connecting;
                vpnState = 1;
                break;
            }
            case 5: {
                detailedState = R.string.vpn_api_state_auth;
                vpnState = 1;
                break;
            }
            case 6: {
                detailedState = R.string.vpn_api_state_assign_ip;
                vpnState = 1;
                break;
            }
            case 7: {
                detailedState = R.string.vpn_api_state_tcp_connect;
                vpnState = 1;
                break;
            }
            case 8: {
                detailedState = R.string.vpn_api_state_get_config;
                vpnState = 1;
                break;
            }
            case 9: {
                detailedState = R.string.vpn_api_state_resolve;
                vpnState = 1;
                break;
            }
            case 10: {
                detailedState = R.string.vpn_api_state_no_process;
                vpnState = 0;
                break;
            }
            case 11: {
                detailedState = R.string.vpn_api_state_auth_failed;
                vpnState = 3;
                break;
            }
            // DISCONNECTED reports the disconnected_diff_net string with code 0.
            case 12: {
                detailedState = R.string.vpn_api_state_disconnected_diff_net;
                vpnState = 0;
                break;
            }
            // NONETWORK shares code -1 with the unknown default but keeps its own awaiting_network
            // text, so only detailedState tells the two apart.
            case 13: {
                detailedState = R.string.vpn_api_state_awaiting_network;
                vpnState = -1;
                break;
            }
            default: {
                detailedState = R.string.unknown_state;
                vpnState = -1;
                break;
            }
        }
        // Only vpnState and detailedState are overwritten before build(), so every other field
        // keeps whatever disconnected() put in.
        OpenVpnState.Builder builder = OpenVpnState.disconnected();
        builder.setVpnState(vpnState);
        builder.setDetailedState(detailedState);
        return builder.build();
    }
}
