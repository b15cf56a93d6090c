// Stand-in for ics-openvpn's service-internal binder interface: lets a bound client stop the VPN.
package de.blinkt.openvpn.core;

import android.os.RemoteException;

public interface IOpenVPNServiceInternal {
    boolean stopVPN(boolean replaceConnection) throws RemoteException;
}
