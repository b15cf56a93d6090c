package vpn.profile;

/**
 * The IKEv2 authentication variants of a strongSwan profile.
 */
public enum VpnType {
    IKEV2_EAP,
    IKEV2_CERT,
    IKEV2_CERT_EAP,
    IKEV2_EAP_TLS,
    IKEV2_BYOD_EAP
}
