package vpn.factory;

import android.content.Context;

import app.sdk.vpn.connection.api.core.VpnStateManager;
import app.sdk.vpn.connection.api.core.configuration.VpnConfiguration;
import app.sdk.vpn.connection.api.core.configuration.notification.NotificationConfiguration;
import app.sdk.vpn.connection.api.core.network.NetworkStateProvider;

import java.util.SortedSet;

import vpn.profile.StrongSwanVpnProfile;
import app.sdk.vpn.connection.protocols.strongswan.profile.VpnType;
import app.vpn.strongswan.connection.StrongSwanConnection;
import n.j_2;
import n.z.d.l_2;

/**
 * Each createConnection call builds a new configuration object from the profile, so connections
 * made by one factory share no configuration state.
 */
public final class StrongSwanConfigurationFactory implements VpnConfiguration<StrongSwanConnection> {
    private final StrongSwanVpnProfile vpnProfile;

    private final NotificationConfiguration notificationConfiguration;

    private final NotificationConfiguration revokedNotification;

    public StrongSwanConfigurationFactory(
            StrongSwanVpnProfile vpnProfile,
            NotificationConfiguration notificationConfiguration,
            NotificationConfiguration revokedNotification
    ) {
        l_2.f(vpnProfile, "vpnProfile");
        l_2.f(notificationConfiguration, "notificationConfiguration");
        l_2.f(revokedNotification, "revokedNotification");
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
        l_2.f(context, "context");
        l_2.f(vpnStateManager, "vpnStateManager");
        l_2.f(networkStateProvider, "networkStateProvider");
        NotificationConfiguration notificationConfiguration = this.notificationConfiguration;
        NotificationConfiguration revokedNotification = this.revokedNotification;
        q.e.a.a.a configuration = new q.e.a.a.a();
        configuration.M(vpnProfile.getHostName());
        configuration.F(vpnProfile.getHostName());
        configuration.X(vpnProfile.getUsername());
        configuration.N(vpnProfile.getPassword());
        configuration.A(vpnProfile.getCertificateAlias());
        configuration.W(vpnProfile.getUserCertificateAlias());
        configuration.P(vpnProfile.getRemoteId());
        configuration.J(vpnProfile.getLocalId());
        configuration.K(vpnProfile.getMtu());
        configuration.O(vpnProfile.getPort());
        // The split-tunneling mode is always SELECTED_APPS_EXCLUDE, whether or not the profile
        // carries a set.
        configuration.T(q.e.a.a.a.a_2.SELECTED_APPS_EXCLUDE);
        q.e.a.a.c type;
        VpnType t = vpnProfile.getVpnType();
        // A null type throws NullPointerException at the switch. A VpnType constant added without
        // a case here reaches default and throws, so every new type must be mapped.
        switch (t) {
            case IKEV2_EAP:
                type = q.e.a.a.c.IKEV2_EAP;
                break;
            case IKEV2_CERT:
                type = q.e.a.a.c.IKEV2_CERT;
                break;
            case IKEV2_CERT_EAP:
                type = q.e.a.a.c.IKEV2_CERT_EAP;
                break;
            case IKEV2_EAP_TLS:
                type = q.e.a.a.c.IKEV2_EAP_TLS;
                break;
            case IKEV2_BYOD_EAP:
                type = q.e.a.a.c.IKEV2_BYOD_EAP;
                break;
            default:
                throw new j_2();
        }
        configuration.Y(type);
        SortedSet<String> splitTunneling = vpnProfile.getSplitTunneling();
        // A null set leaves this setting as the new configuration has it; an empty set is still
        // passed on.
        if (splitTunneling != null) {
            configuration.R(splitTunneling);
        }
        return new StrongSwanConnection(context, vpnStateManager, networkStateProvider, notificationConfiguration, revokedNotification, configuration);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof StrongSwanConfigurationFactory)) {
                return false;
            }
            StrongSwanConfigurationFactory strongSwanConfiguration = (StrongSwanConfigurationFactory)obj;
            // Compares the same three fields that hashCode combines; keep the two in step.
            return l_2.a(vpnProfile, strongSwanConfiguration.vpnProfile)
                    && l_2.a(notificationConfiguration, strongSwanConfiguration.notificationConfiguration)
                    && l_2.a(revokedNotification, strongSwanConfiguration.revokedNotification);
        }
        return true;
    }

    @Override
    public int hashCode() {
        StrongSwanVpnProfile strongSwanVpnProfile = vpnProfile;
        int n = ((strongSwanVpnProfile != null) ? strongSwanVpnProfile.hashCode() : 0) * 31;
        NotificationConfiguration instantConfig = notificationConfiguration;
        int n2 = (n + ((instantConfig != null) ? instantConfig.hashCode() : 0)) * 31;
        NotificationConfiguration instantConfig2 = revokedNotification;
        return n2 + ((instantConfig2 != null) ? instantConfig2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StrongSwanConfiguration(vpnProfile=" + vpnProfile + ", " + "notificationConfiguration=" + notificationConfiguration + ", revokedNotification=" + revokedNotification + ")";
    }
}
