/*
 * Checks that an ExternalCertificateProvider.Stub is handed back as itself inside its own process
 * and that calls through a proxy reach it over a binder. The anonymous stub answers each call with
 * bytes built from its arguments, so each expected answer can be written directly. A plain Binder
 * with no attached interface forwards every transaction to the stub, so asInterface treats it as
 * foreign and returns a proxy.
 */
package app.vpnapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ExternalCertificateProviderTest {
    private final ExternalCertificateProvider.Stub provider = new ExternalCertificateProvider.Stub() {
        @Override public byte[] fetchCertificate(String requestData) {
            return ("cert:" + requestData).getBytes(StandardCharsets.UTF_8);
        }

        @Override public byte[] processCertificate(String requestData, byte[] binaryData) {
            return (requestData + ":" + binaryData.length).getBytes(StandardCharsets.UTF_8);
        }
    };

    @Test
    public void aProviderIsFoundInItsProcessAndAnsweredThroughTheProxy() throws RemoteException {
        // asInterface on the stub itself returns that same object, so in-process callers skip
        // parceling altogether.
        assertSame(provider, ExternalCertificateProvider.Stub.asInterface(provider));

        // A binder of another process: it only forwards the transactions.
        IBinder remote = new Binder() {
            // Going through transact marshals the arguments into parcels and the result back,
            // which exercises the stub's onTransact dispatch for each method code.
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return provider.transact(code, data, reply, flags);
            }
        };
        ExternalCertificateProvider proxy = ExternalCertificateProvider.Stub.asInterface(remote);
        // fetchCertificate("vpn") gives "cert:" + "vpn"; processCertificate gets a three-byte
        // array, so its answer is "sign" + ":" + 3, which is "sign:3".
        assertArrayEquals("cert:vpn".getBytes(StandardCharsets.UTF_8), proxy.fetchCertificate("vpn"));
        assertArrayEquals("sign:3".getBytes(StandardCharsets.UTF_8), proxy.processCertificate("sign", new byte[3]));
    }
}
