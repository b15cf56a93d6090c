// Stand-in for ics-openvpn's VpnProfile (de.blinkt.openvpn.VpnProfile): a plain serializable
// profile holding the fields the app sets; written from the app's calls, not from the library.
package de.blinkt.openvpn;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashSet;
import java.util.UUID;

public class VpnProfile implements Serializable, Cloneable {
    public String mName;
    public int mVersion;
    public boolean mAllowLocalLAN;
    public boolean mAllowedAppsVpnAreDisallowed;
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    private UUID mUuid = UUID.randomUUID();

    public VpnProfile(String name) {
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }

    @Override
    public VpnProfile clone() throws CloneNotSupportedException {
        VpnProfile copy = (VpnProfile) super.clone();
        copy.mAllowedAppsVpn = new HashSet<>(mAllowedAppsVpn);
        return copy;
    }

    public Intent prepareStartService(Context context) {
        return null;
    }
}
