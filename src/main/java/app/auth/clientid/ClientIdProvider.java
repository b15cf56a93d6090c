package app.auth.clientid;

import android.content.SharedPreferences;

import app.storage.UsernameStore;
import com.google.gson.Gson;
import io.reactivex.Single;
import java.util.UUID;
import org.jetbrains.annotations.NotNull;

/**
 * A provider of client ids. A client id is a random identifier generated once for the device.
 *
 * The id is stored in the private shared preferences under a key derived from the base key id.
 */
public final class ClientIdProvider extends BaseClientIdProvider implements UsernameStore {


    public ClientIdProvider(final @NotNull String baseKeyId,
                            final @NotNull SharedPreferences privateSharedPreferences,
                            final @NotNull Gson gson) {
        super(baseKeyId, privateSharedPreferences, gson);
    }

    @Override
    public @NotNull Single<String> observeUsername() {
        // Runs on every subscription, so the id is read or created lazily, not at construction.
        return Single.create(it -> {
            String clientId = getPreferences().getString(getClientIdKey(), "");

            // Generate and persist a new id when none is stored yet
            if (clientId == null || clientId.length() == 0) {
                clientId = UUID.randomUUID().toString();
                // apply() writes to disk later but updates the in-memory preferences at once, so
                // later reads return this id.
                getPreferences().edit().putString(getClientIdKey(), clientId).apply();
            }

            it.onSuccess(clientId);
        });
    }

    private @NotNull String getClientIdKey() {
        // No separator, e.g. base key "main" gives "mainCLIENT_ID"; changing the suffix orphans
        // stored ids.
        return getBaseKeyId() + "CLIENT_ID";
    }
}
