// Stand-in for strongSwan's VpnProfile (org.strongswan.android.data.VpnProfile): a plain holder of
// the IKEv2 profile the app builds.
package org.strongswan.android.data;

import java.util.SortedSet;
import java.util.UUID;

public class VpnProfile {
    public enum SelectedAppsHandling {
        SELECTED_APPS_DISABLE,
        SELECTED_APPS_EXCLUDE,
        SELECTED_APPS_ONLY
    }

    private final UUID uuid = UUID.randomUUID();
    private String gateway;
    private String name;
    private String username;
    private String password;
    /**
     * The certificate aliases and the two ids can be set but not read back here, unlike
     * strongSwan's class.
     */
    private String certificateAlias;
    private String userCertificateAlias;
    private String remoteId;
    private String localId;
    private Integer mtu;
    private Integer port;
    private SelectedAppsHandling selectedAppsHandling = SelectedAppsHandling.SELECTED_APPS_DISABLE;
    private VpnType vpnType;
    private String selectedApps;

    public UUID getUUID() { return uuid; }
    public String getGateway() { return gateway; }
    public void setGateway(String gateway) { this.gateway = gateway; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public void setCertificateAlias(String alias) { this.certificateAlias = alias; }
    public void setUserCertificateAlias(String alias) { this.userCertificateAlias = alias; }
    public void setRemoteId(String remoteId) { this.remoteId = remoteId; }
    public void setLocalId(String localId) { this.localId = localId; }
    public Integer getMTU() { return mtu; }
    public void setMTU(Integer mtu) { this.mtu = mtu; }
    public Integer getPort() { return port; }
    public void setPort(Integer port) { this.port = port; }
    public SelectedAppsHandling getSelectedAppsHandling() { return selectedAppsHandling; }
    public void setSelectedAppsHandling(SelectedAppsHandling handling) { this.selectedAppsHandling = handling; }
    public VpnType getVpnType() { return vpnType; }
    public void setVpnType(VpnType vpnType) { this.vpnType = vpnType; }

    /** The selected apps, space separated. */
    public String getSelectedApps() { return selectedApps; }

    public void setSelectedApps(SortedSet<String> apps) {
        // An empty set gives an empty string here, whereas strongSwan stores null for it.
        selectedApps = apps == null ? null : String.join(" ", apps);
    }
}
