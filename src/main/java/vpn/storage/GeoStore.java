/*
 * Stores location details in SharedPreferences under vpn:geo: keys. Latitude and longitude are set
 * as doubles but kept as floats; text fields are stored as given. Getters fall back to fixed
 * defaults when a key is absent, and every write applies asynchronously.
 */
package vpn.storage;

import android.content.SharedPreferences;

import app.net.model.LocationInfo;

import javax.inject.Inject;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class GeoStore implements LocationInfo {
    private final SharedPreferences preferences;

    /**
     * Doubles are stored through putFloat and strings or null through putString; any other type
     * throws NotImplementedError.
     */
    private void putValue(String key, Object value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        if(value instanceof Double) {
            // Narrowed to float for putFloat; the getters widen it back to double, so the
            // low-order digits read back can differ from the value set.
            editor.putFloat(key, (float)((Number)value).doubleValue());
        } else if(!(value instanceof String) && (value != null && !(value instanceof String))) {
            throw new NotImplementedError();
        } else {
            editor.putString(key, (String)value);
        }

        editor.apply();
    }

    @Override
    public double getLatitude() {
        // The fallback coordinates are returned until setLatitude and setLongitude have stored
        // values.
        return this.preferences.getFloat("vpn:geo:latitude", 39.8283F);
    }

    @Override
    public void setLatitude(double value) {
        this.putValue("vpn:geo:latitude", Double.valueOf(value));
    }

    @Override
    public void setCity(String value) {
        this.putValue("vpn:geo:city", value);
    }

    @Override
    public double getLongitude() {
        return this.preferences.getFloat("vpn:geo:longitude", -98.5795F);
    }

    @Override
    public void setCountry( String value) {
        Intrinsics.checkParameterIsNotNull(value,"value");
        this.putValue("vpn:geo:country", value);
    }

    public String getIp() {
        String ip = this.preferences.getString("vpn:geo:ip", "0.0.0.0");
        Intrinsics.checkNotNull(ip);
        return ip;
    }

    public void setIp( String value) {
        Intrinsics.checkParameterIsNotNull(value,"value");
        this.putValue("vpn:geo:ip", value);
    }

    @Override
    public String getCountry() {
        // The default is an empty string; unlike getIp, the result is not null-checked here.
        return this.preferences.getString("vpn:geo:country", "");
    }

    @Override
    public void setCountryCode(String value) {
        this.putValue("vpn:geo:country_code", value);
    }

    @Override
    public void setLongitude(double value) {
        this.putValue("vpn:geo:longitude", Double.valueOf(value));
    }

    @Inject
    public GeoStore( SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences,"sharedPreferences");
        this.preferences = sharedPreferences;
    }
}
