/*
 * Lists server regions and maps a device locale to one of them; fromLocale only ever returns
 * NORDA, ASCHI or EUROP.
 */
package com.velvivia.consumervpn.data.network;

import java.util.Locale;

public enum ServerRegion {
    FALLBACK,
    EUROP,
    NORDA,
    SUEDA,
    AFRIM, AFRIN, AFRIK, AFRIW, AFRIO,
    ASCHI, ASJAP, ASIND, ASRES,
    AUSTR,
    ANTAR;

    public static final RegionResolver Companion = new RegionResolver();

    public static final class RegionResolver {

        private RegionResolver() {
        }

        /**
         * Matches whole locales, so en_US gives NORDA but en_GB or plain en gives EUROP; a null
         * locale throws.
         */
        public final ServerRegion fromLocale(Locale locale) {
            if (locale.equals(Locale.US)) {
                return NORDA;
            }
            if (locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)
                    || locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
                return ASCHI;
            }
            return EUROP;
        }
    }
}
