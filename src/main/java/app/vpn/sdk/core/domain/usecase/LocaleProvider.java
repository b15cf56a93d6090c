package app.vpn.sdk.core.domain.usecase;

import java.util.Locale;

public class LocaleProvider {
    private final Locale locale;

    public LocaleProvider(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
