// Stand-in for the module's binder interface on top of ics-openvpn: hands out the service's
// internal interface and takes the foreground notification. Stub.asInterface works in-process.
package de.blinkt.openvpn.core;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNModuleService extends IInterface {
    IOpenVPNServiceInternal getServiceInternal() throws RemoteException;

    void setForegroundNotification(int id, Notification notification) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNModuleService {
        public static IOpenVPNModuleService asInterface(IBinder binder) {
            return (IOpenVPNModuleService) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
