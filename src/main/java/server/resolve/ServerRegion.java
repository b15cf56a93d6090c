/*
 * Lists server regions and maps a locale to one of them. An exact match on the US locale gives
 * NORDA, the four Chinese locale constants give ASCHI, and all other locales, such as Canadian
 * English, give EUROP.
 */
package server.resolve;

import java.util.Locale;

public enum ServerRegion {
    FALLBACK,
    EUROP,
    NORDA,
    SUEDA,
    AFRIM,
    AFRIN,
    AFRIK,
    AFRIW,
    AFRIO,
    ASCHI,
    ASJAP,
    ASIND,
    ASRES,
    AUSTR,
    ANTAR;

    public static final Companion Companion = new Companion();

    /**
     * Static shortcut that delegates to the single shared Companion instance.
     */
    public static ServerRegion forLocale(Locale locale) {
        return Companion.forLocale(locale);
    }

    public static final class Companion {
        private Companion() {
        }

        public ServerRegion forLocale(Locale locale) {

            return locale.equals(Locale.US)
                    ? ServerRegion.NORDA
                    : locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.TRADITIONAL_CHINESE)
                    ? ServerRegion.ASCHI
                    : ServerRegion.EUROP;
        }
    }
}
