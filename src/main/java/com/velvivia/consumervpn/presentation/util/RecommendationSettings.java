package com.velvivia.consumervpn.presentation.util;

import android.content.Context;

import app.vpn.sdk.client.util.DeviceUtils;

/**
 * Whether notifications are shown as recommendations: on a TV, where the launcher lists them so.
 */
public final class RecommendationSettings {
    private RecommendationSettings() {
    }

    public static boolean isRecommended(Context context) {
        return DeviceUtils.isTvDevice(context);
    }
}
