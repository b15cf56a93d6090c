package com.cyvano.vpn.module.openvpn.api.service.notification;

/**
 * What the OpenVPN service does when the user or a network change asks it to stop or restart.
 */
public interface NetworkChangeDelegate {
    enum Reason {
        UserRequest,
        DifferentNetwork
    }

    void onStopRequested(Reason reason);

    void onRestartRequested();

    void stopVpn();
}
