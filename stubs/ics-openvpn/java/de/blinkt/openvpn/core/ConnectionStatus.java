// Stand-in for ics-openvpn's connection level enum (de.blinkt.openvpn.core.ConnectionStatus).
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING,
    LEVEL_NOTCONNECTED
}
