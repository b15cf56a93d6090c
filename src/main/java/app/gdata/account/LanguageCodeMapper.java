/*
 * Maps a locale's language to the three-letter code sent as the language field of the
 * account-state request, falling back to ENG for anything unlisted.
 */
package app.gdata.account;

import java.util.Locale;

public final class LanguageCodeMapper {
    public String toCountryCode(Locale locale) {
        // Lower-casing with Locale.ROOT keeps the match independent of the default locale, so "DE"
        // still hits "de".
        switch (locale.getLanguage().toLowerCase(Locale.ROOT)) {
            case "de":
                return "GER";
            case "fr":
                return "FRA";
            case "es":
                return "ESN";
            case "it":
                return "ITA";
            case "nl":
                return "DUT";
            case "en":
                return "ENG";
            case "pl":
                return "POL";
            case "ru":
                return "RUS";
            case "zh":
                // Only a locale whose text is exactly zh_TW, in any case, gets TPE; zh, zh_CN and
                // other Chinese locales get CHN.
                return "zh_TW".equalsIgnoreCase(locale.toString()) ? "TPE" : "CHN";
            case "hu":
                return "HUN";
            case "pt":
                return "PTG";
            case "sv":
                return "SVE";
            case "tr":
                return "TUR";
            case "ko":
                return "KOR";
            case "ja":
                return "JAP";
            case "el":
                return "GRC";
            default:
                return "ENG";
        }
    }
}
