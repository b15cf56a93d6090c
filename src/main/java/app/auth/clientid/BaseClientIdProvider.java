package app.auth.clientid;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Holds what a client id provider keeps its id with: the base of its preference keys and the
 * preferences. The Gson of its module is taken but not needed for a plain string id.
 */
public abstract class BaseClientIdProvider {

    private final String baseKeyId;
    private final SharedPreferences preferences;

    protected BaseClientIdProvider(String baseKeyId, SharedPreferences preferences, Gson gson) {
        this.baseKeyId = baseKeyId;
        this.preferences = preferences;
    }

    protected final String getBaseKeyId() {
        return baseKeyId;
    }

    protected final SharedPreferences getPreferences() {
        return preferences;
    }
}
