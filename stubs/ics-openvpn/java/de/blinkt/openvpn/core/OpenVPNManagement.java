// Stand-in for ics-openvpn's management interface (de.blinkt.openvpn.core.OpenVPNManagement):
// what the service asks of the running openvpn process.
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    boolean stopVPN(boolean replaceConnection);

    void pause();

    void reconnect();
}
