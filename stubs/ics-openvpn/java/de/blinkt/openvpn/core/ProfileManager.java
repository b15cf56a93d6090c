// Stand-in for ics-openvpn's ProfileManager: an in-memory store of profiles by name and
// the profile that is connected.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProfileManager {
    private static ProfileManager instance;
    private static VpnProfile connectedProfile;
    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public static void setConnectedVpnProfile(Context context, VpnProfile profile) {
        connectedProfile = profile;
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        connectedProfile = null;
    }

    public static VpnProfile getConnectedProfile() {
        return connectedProfile;
    }

    public VpnProfile getProfileByName(String name) {
        return profiles.get(name);
    }

    /**
     * Only drops the map entry, whereas ics-openvpn also deletes the profile's saved file.
     */
    public void removeProfile(Context context, VpnProfile profile) {
        profiles.remove(profile.mName);
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.mName, profile);
    }
}
