// Stand-in for strongSwan's profile database (org.strongswan.android.data.VpnProfileDataSource):
// an in-memory table of profiles by UUID.
package org.strongswan.android.data;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class VpnProfileDataSource {
    /**
     * Static in-memory map shared by all instances, where strongSwan keeps profiles in SQLite.
     */
    private static final Map<UUID, VpnProfile> PROFILES = new ConcurrentHashMap<>();

    public VpnProfileDataSource(Context context) {
    }

    public VpnProfileDataSource open() {
        return this;
    }

    public void close() {
    }

    public VpnProfile getVpnProfile(UUID uuid) {
        return PROFILES.get(uuid);
    }

    public VpnProfile insertProfile(VpnProfile profile) {
        PROFILES.put(profile.getUUID(), profile);
        return profile;
    }

    public boolean updateVpnProfile(VpnProfile profile) {
        return PROFILES.put(profile.getUUID(), profile) != null;
    }
}
