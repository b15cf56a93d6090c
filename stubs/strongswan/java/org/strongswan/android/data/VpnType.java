// Stand-in for strongSwan's VPN type enum (org.strongswan.android.data.VpnType): the IKEv2 variants.
package org.strongswan.android.data;

public enum VpnType {
    IKEV2_EAP,
    IKEV2_CERT,
    IKEV2_CERT_EAP,
    IKEV2_EAP_TLS,
    IKEV2_BYOD_EAP
}
