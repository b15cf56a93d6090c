package app.vpn.util;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ProfileManager;

public final class ProfileReplacer {

    // Removes the profile stored under the old profile's name, then adds the new profile.
    public static final void replaceProfile(ProfileManager profileManager, Context context, VpnProfile oldProfile,
            VpnProfile newProfile) {
        VpnProfile existing = profileManager.getProfileByName(oldProfile.mName);
        // If nothing is stored under the old name, nothing is removed and the new profile is only
        // added.
        if (existing != null) {
            profileManager.removeProfile(context, existing);
        }
        profileManager.addProfile(newProfile);
    }
}
