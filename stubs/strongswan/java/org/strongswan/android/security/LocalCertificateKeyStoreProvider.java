// Stand-in for strongSwan's security provider of locally stored certificates: registers under its
// name and offers no algorithms.
package org.strongswan.android.security;

import java.security.Provider;

public class LocalCertificateKeyStoreProvider extends Provider {
    public LocalCertificateKeyStoreProvider() {
        super("LocalCertificateKeyStoreProvider", "1.0", "Local certificates (stand-in)");
    }
}
