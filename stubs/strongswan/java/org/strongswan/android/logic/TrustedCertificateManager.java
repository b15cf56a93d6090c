// Stand-in for strongSwan's TrustedCertificateManager: loads no certificates, remembers it was asked.
package org.strongswan.android.logic;

public class TrustedCertificateManager {
    private static final TrustedCertificateManager INSTANCE = new TrustedCertificateManager();
    private volatile boolean loaded;

    public static TrustedCertificateManager getInstance() {
        return INSTANCE;
    }

    public TrustedCertificateManager load() {
        loaded = true;
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
