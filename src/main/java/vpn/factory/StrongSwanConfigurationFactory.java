/*
 * Keeps a parsed VPN profile plus two notification settings, and turns them into a
 * StrongSwanConnection on request. Each createConnection call copies the profile's fields into a
 * new strongSwan VpnProfile and maps the app's VpnType onto the library's enum. It then hands that
 * profile, the notifications and the caller's context, state manager and network provider to the
 * connection. The three fields are final and set once, so repeated calls build equivalent but
 * separate connections. Equality and hashing cover exactly those three fields.
 */
package vpn.factory;

import android.content.Context;

import vpn.api.VpnStateManager;
import app.sdk.vpn.connection.api.core.configuration.VpnConfiguration;
import vpn.api.service.notification.VpnNotification;
import vpn.api.network.NetworkStateProvider;
import org.strongswan.android.data.VpnProfile;

import java.util.SortedSet;

import vpn.profile.StrongSwanVpnProfile;
import vpn.profile.VpnType;
import app.vpn.strongswan.connection.StrongSwanConnection;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value-like holder. Two factories with equal profiles and notifications compare equal and hash
 * alike.
 */
public final class StrongSwanConfigurationFactory implements VpnConfiguration<StrongSwanConnection> {
    private final StrongSwanVpnProfile vpnProfile;

    private final VpnNotification notificationConfiguration;

    private final VpnNotification revokedNotification;

    public StrongSwanConfigurationFactory(
            StrongSwanVpnProfile vpnProfile,
            VpnNotification notificationConfiguration,
            VpnNotification revokedNotification
    ) {
        Intrinsics.checkNotNullParameter(vpnProfile, "vpnProfile");
        Intrinsics.checkNotNullParameter(notificationConfiguration, "notificationConfiguration");
        Intrinsics.checkNotNullParameter(revokedNotification, "revokedNotification");
        this.vpnProfile = vpnProfile;
        this.notificationConfiguration = notificationConfiguration;
        this.revokedNotification = revokedNotification;
    }

    @Override
    public StrongSwanConnection createConnection(
            Context context,
            VpnStateManager vpnStateManager,
            NetworkStateProvider networkStateProvider
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(vpnStateManager, "vpnStateManager");
        Intrinsics.checkNotNullParameter(networkStateProvider, "networkStateProvider");
        // A new library profile is built per call, so connections never share or mutate one
        // profile object.
        VpnProfile configuration = new VpnProfile();
        configuration.setGateway(vpnProfile.getHostName());
        // The host name serves as both the gateway address and the display name.
        configuration.setName(vpnProfile.getHostName());
        configuration.setUsername(vpnProfile.getUsername());
        configuration.setPassword(vpnProfile.getPassword());
        configuration.setCertificateAlias(vpnProfile.getCertificateAlias());
        configuration.setUserCertificateAlias(vpnProfile.getUserCertificateAlias());
        configuration.setRemoteId(vpnProfile.getRemoteId());
        configuration.setLocalId(vpnProfile.getLocalId());
        configuration.setMTU(vpnProfile.getMtu());
        configuration.setPort(vpnProfile.getPort());
        // The exclude handling mode is set unconditionally. If split tunneling is null, the
        // selected apps keep the library default, and only the mode applies.
        configuration.setSelectedAppsHandling(VpnProfile.SelectedAppsHandling.SELECTED_APPS_EXCLUDE);
        org.strongswan.android.data.VpnType type;
        VpnType t = vpnProfile.getVpnType();
        // One-to-one mapping of each listed app constant to the library constant of the same name.
        // A constant missing from these cases reaches the default branch and throws
        // NoWhenBranchMatchedException. vpnType itself cannot be null, because the profile
        // constructor rejects it.
        switch (t) {
            case IKEV2_EAP:
                type = org.strongswan.android.data.VpnType.IKEV2_EAP;
                break;
            case IKEV2_CERT:
                type = org.strongswan.android.data.VpnType.IKEV2_CERT;
                break;
            case IKEV2_CERT_EAP:
                type = org.strongswan.android.data.VpnType.IKEV2_CERT_EAP;
                break;
            case IKEV2_EAP_TLS:
                type = org.strongswan.android.data.VpnType.IKEV2_EAP_TLS;
                break;
            case IKEV2_BYOD_EAP:
                type = org.strongswan.android.data.VpnType.IKEV2_BYOD_EAP;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        configuration.setVpnType(type);
        SortedSet<String> splitTunneling = vpnProfile.getSplitTunneling();
        // Null means no split-tunneling list was given, so the setter is skipped rather than
        // passed null.
        if (splitTunneling != null) {
            configuration.setSelectedApps(splitTunneling);
        }
        return new StrongSwanConnection(context, vpnStateManager, networkStateProvider, notificationConfiguration, revokedNotification, configuration);
    }

    @Override
    public boolean equals(Object obj) {
        // Same instance short-circuits to true. Otherwise, matching type is required and all three
        // fields are compared with null-tolerant areEqual.
        if (this != obj) {
            if (!(obj instanceof StrongSwanConfigurationFactory)) {
                return false;
            }
            StrongSwanConfigurationFactory strongSwanConfiguration = (StrongSwanConfigurationFactory)obj;
            return Intrinsics.areEqual(vpnProfile, strongSwanConfiguration.vpnProfile)
                    && Intrinsics.areEqual(notificationConfiguration, strongSwanConfiguration.notificationConfiguration)
                    && Intrinsics.areEqual(revokedNotification, strongSwanConfiguration.revokedNotification);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash, treating null as 0. For example, hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026. Overflow just wraps.
        int n = ((vpnProfile != null) ? vpnProfile.hashCode() : 0) * 31;
        int n2 = (n + ((notificationConfiguration != null) ? notificationConfiguration.hashCode() : 0)) * 31;
        return n2 + ((revokedNotification != null) ? revokedNotification.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StrongSwanConfiguration(vpnProfile=" + vpnProfile + ", " + "notificationConfiguration=" + notificationConfiguration + ", revokedNotification=" + revokedNotification + ")";
    }
}
