/*
 * Android Binder IPC contract for an external certificate provider with two calls, each returning
 * bytes: fetchCertificate takes a request string, and processCertificate takes a string plus
 * binary data. Stub is the serving side, registering under the interface descriptor and unpacking
 * incoming transactions in onTransact. Proxy is the calling side, writing the descriptor token and
 * arguments into a Parcel, sending transaction 1 or 2, then reading an exception marker and the
 * byte-array result. asInterface chooses between them, so a caller in the same process invokes the
 * implementation directly and skips marshalling.
 */
package app.vpnapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of an external certificate provider.
 */
public interface ExternalCertificateProvider extends IInterface {
    byte[] fetchCertificate(String requestData) throws RemoteException;

    byte[] processCertificate(String requestData, byte[] binaryData) throws RemoteException;

    abstract class Stub extends Binder implements ExternalCertificateProvider {

        /**
         * Registers this implementation under the descriptor, so asInterface finds it locally.
         */
        public Stub() {
            attachInterface(this, "de.blinkt.openvpn.api.ExternalCertificateProvider");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches the proxy's transactions to this implementation, with the proxy's numbering.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes must match the Proxy's: 1 runs processCertificate and 2 runs fetchCertificate,
            // while INTERFACE_TRANSACTION answers a descriptor query.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("de.blinkt.openvpn.api.ExternalCertificateProvider");
                    return true;
                case 1: {
                    // The token check must come first, because the Proxy writes the token before
                    // its arguments; reads then follow the write order of string, then byte array.
                    data.enforceInterface("de.blinkt.openvpn.api.ExternalCertificateProvider");
                    byte[] result = processCertificate(data.readString(), data.createByteArray());
                    // The no-exception marker goes in before the result, because the Proxy calls
                    // readException before it reads the array.
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
                case 2: {
                    data.enforceInterface("de.blinkt.openvpn.api.ExternalCertificateProvider");
                    byte[] result = fetchCertificate(data.readString());
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
                default:
                    // Codes not handled here fall through to Binder's default handling of system
                    // transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Returns the local implementation if the binder lives in this process, otherwise a proxy for it.
         */
        public static ExternalCertificateProvider asInterface(IBinder obj) {
            // A null binder yields a null interface instead of a Proxy wrapped around nothing.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("de.blinkt.openvpn.api.ExternalCertificateProvider");
            // A local hit means the Stub lives in this process, so the call needs no Parcel round
            // trip.
            if (((iin != null) && (iin instanceof ExternalCertificateProvider))) {
                return ((ExternalCertificateProvider) iin);
            }
            return new Proxy(obj);
        }

        private static class Proxy implements ExternalCertificateProvider {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public byte[] processCertificate(String data, byte[] binaryData) throws RemoteException {
                // Parcels come from a shared pool and are recycled in finally, even if transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken("de.blinkt.openvpn.api.ExternalCertificateProvider");
                    _data.writeString(data);
                    _data.writeByteArray(binaryData);
                    // Flag 0 makes this a blocking two-way call, so the reply parcel is filled
                    // when transact returns.
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the serving side wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing this proxy onward hands over the
                // original binder.
                return remote;
            }

            @Override
            public byte[] fetchCertificate(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken("de.blinkt.openvpn.api.ExternalCertificateProvider");
                    _data.writeString(data);
                    // Code 2 routes to fetchCertificate in the Stub's onTransact; only the string
                    // argument follows the token.
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
