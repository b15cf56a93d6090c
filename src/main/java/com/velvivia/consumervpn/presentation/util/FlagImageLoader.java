package com.velvivia.consumervpn.presentation.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a location's flag in a row.
 */
public final class FlagImageLoader {

    private FlagImageLoader() {
    }

    /** Loads the flag from its address; a location without one shows no flag. */
    public static void loadFlag(SimpleDraweeView view, String flagUrl) {
        view.setImageURI(flagUrl == null ? null : Uri.parse(flagUrl));
    }
}
