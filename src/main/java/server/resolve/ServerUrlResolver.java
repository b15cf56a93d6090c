package server.resolve;

import androidx.annotation.NonNull;

import de.gdata.logging.Log;
import de.gdata.logging.logenums.FlowName;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class ServerUrlResolver {

    private static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    private final ServerSelector serverSelector;

    private final Locale locale;

    private final StagingCheck stagingCheck;

    public ServerUrlResolver(@NonNull ServerSelector serverSelector, @NonNull Locale locale, @NonNull StagingCheck stagingCheck) {
        this.serverSelector = serverSelector;
        this.locale = locale;
        this.stagingCheck = stagingCheck;
    }

    /**
     * onSuccess is called exactly once, on the calling thread, after the lookup work has finished
     * or timed out.
     */
    public void resolveUrl(@NonNull UrlCallback onSuccess) {
        String baseUrl = null;

        // Staging builds return the dev URL and perform no DNS lookups.
        if (this.stagingCheck.isStaging()) {
            baseUrl = serverSelector.getDevUrl();
        } else {
            try {
                ServerRegion region = ServerRegion.Companion.forLocale(this.locale);
                serverSelector.getServerUrl(region);
                FutureTask<String> future = new FutureTask<>(() -> {
                    String baseUrlString;
                    try {
                        // Exceptions inside the task are logged and turned into null, so the
                        // future completes normally instead of failing.
                        baseUrlString = serverSelector.getServerUrl(region);
                    } catch (Exception e) {
                        Log.error(e.getMessage(), FlowName.UPDATE);
                        baseUrlString = null;
                    }
                    return baseUrlString;
                });
                Executors.newSingleThreadExecutor().submit(future);
                // This waits at most 5000 ms. A timeout, interruption or execution failure is
                // caught by the outer catch.
                baseUrl = future.get(5000, timeUnit);
            } catch (Exception e) {
                // Lookup failures and timeouts are ignored
            }
            // The fixed server is used when the lookup found none; the setting update.manager.url
            // replaces it
            if (baseUrl == null) {
                baseUrl = System.getProperty("update.manager.url", "https://n203-0-113-10.updates.example/");
            }
        }

        onSuccess.onUrlResolved(baseUrl);
    }

    public interface UrlCallback {
        /**
         * Called when url has been resolved
         * @param baseUrl The resolved BaseUrl
         */
        void onUrlResolved(@NonNull String baseUrl);
    }

    public interface StagingCheck {
        /**
         * Called by a ServerUrlResolver when resolve is called.
         * @return Boolean True if a staging build is currently running.
         */
        boolean isStaging();
    }
}
