package app.vpn.util;

import android.content.Context;

import de.blinkt.openvpn.core.t;

import app.resources2.e_2;

public final class ProfileReplacer {

    // Removes the profile stored under the old profile's name, then adds the new profile.
    public static final void replaceProfile(t profileManager, Context context, e_2 oldProfile,
            e_2 newProfile) {
        e_2 existing = profileManager.j(oldProfile.mName);
        // If nothing is stored under the old name, nothing is removed and the new profile is only
        // added.
        if (existing != null) {
            profileManager.l(context, existing);
        }
        profileManager.a(newProfile);
    }
}
