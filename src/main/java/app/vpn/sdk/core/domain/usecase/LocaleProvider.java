package app.vpn.sdk.core.domain.usecase;

import java.util.Locale;

/**
 * The locale of the device's language settings, as AppModule builds it.
 */
public class LocaleProvider {
    private final Locale locale;

    public LocaleProvider(Locale locale) {
        this.locale = locale;
    }
}
