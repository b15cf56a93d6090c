/*
 * Stores the chosen language and country codes in SharedPreferences, falling back to the US
 * English locale's values. It also holds a random UUID that is created once and then reused.
 * Setters reject null and apply asynchronously.
 */
package vpn.storage;

import android.content.SharedPreferences;

import app.net.model.LanguageInfo;

import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageStore implements LanguageInfo {

    private final SharedPreferences preferences;

    @Inject
    public LanguageStore(final SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    @Override
    public String getLanguage() {
        // With nothing stored this returns Locale.US.getLanguage(), which is "en".
        String value = this.preferences.getString("vpn:language:key", Locale.US.getLanguage());
        Intrinsics.checkExpressionValueIsNotNull(value, "sharedPreferences.getStr\u2026UAGE, Locale.US.language)");
        return value;
    }

    @Override
    public void setLanguage(String value) {
        Intrinsics.checkParameterIsNotNull(value,"value");
        this.preferences.edit().putString("vpn:language:key", value).apply();
    }

    @Override
    public String getCountry() {
        // The default is Locale.US.getCountry(), which is "US".
        String value = this.preferences.getString("vpn:language:country:key", Locale.US.getCountry());
        Intrinsics.checkExpressionValueIsNotNull(value, "sharedPreferences.getStr\u2026UNTRY, Locale.US.country)");
        return value;
    }

    @Override
    public String getUuid() {
        // Generated on the first call and saved, so later calls return the same value; apply
        // updates the in-memory preferences at once, so an immediate second call already sees it.
        String value = preferences.getString("vpn:uuid:key", null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            Intrinsics.checkExpressionValueIsNotNull(value, "UUID.randomUUID().toString()");
            this.preferences.edit().putString("vpn:uuid:key", value).apply();
        }

        return value;
    }

    @Override
    public void setCountry(String value) {
        Intrinsics.checkParameterIsNotNull(value,"value");
        this.preferences.edit().putString("vpn:language:country:key", value).apply();
    }
}
