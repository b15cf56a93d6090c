/*
 * Picks a random update host for a region by resolving numbered DNS pools and turning each
 * returned address into a host name, all held in one shared list. Main-pool results are cached for
 * eight hours. When the main pools yield nothing, the alternative pools are tried once, and that
 * result is cached for only ten minutes before the main pools are tried again.
 */
package server.resolve;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class ServerSelector {
    private final ArrayList<String> hostNames = new ArrayList<>();
    private boolean alternativePool;
    private long lastRefreshMillis;

    private String toHostName(InetAddress inetAddress) {
        // Each dot in the textual address becomes a dash. For example, an address with parts 10,
        // 0, 0 and 5 becomes n10-0-0-5 followed by the fixed domain and a trailing slash.
        return "n" + inetAddress.getHostAddress().replace(".", "-") + ".updates.example/";
    }

    private ArrayList<String> getHosts(ServerRegion region) {
        long currentTime = System.currentTimeMillis();

        // lastRefreshMillis starts at zero, so the first call always refreshes. After that, a
        // refresh happens once 28,800,000 ms or 600,000 ms have passed, depending on the pool.
        if (currentTime - lastRefreshMillis >= getCacheDuration()) {
            refreshHosts(false, region);
        }
        return hostNames;
    }

    private String pickHost(ServerRegion region) {
        // Shuffles a copy of the list and takes its first element, so an empty list gives null.
        return (String) CollectionsKt.firstOrNull(CollectionsKt.shuffled(getHosts(region)));
    }

    private long getCacheDuration() {
        return alternativePool
                ? TimeUnit.MINUTES.toMillis(10L)
                : TimeUnit.HOURS.toMillis(8L);
    }

    private void refreshIfEmpty(ServerRegion region) {
        // Reads the field that refreshHosts has just set to its own flag. Only an empty main-pool
        // refresh triggers the alternative pass, and that pass cannot trigger another.
        if (hostNames.size() == 0 && !alternativePool) {
            refreshHosts(true, region);
        }
    }

    private void refreshHosts(boolean alternativePool, ServerRegion region) {
        hostNames.clear();
        InetAddress[] inetAddresses;
        int i = 1;
        // Keeps querying numbered pools while a pool answers with 25 or more addresses
        do {
            try {
                inetAddresses = alternativePool
                        ? InetAddress.getAllByName("mirror-" + region
                        .toString()
                        .toLowerCase(Locale.ROOT) + "-alternative-pool-" + i + ".updates.example")
                        : InetAddress.getAllByName("mirror-" + region
                        .toString()
                        .toLowerCase(Locale.ROOT) + "-pool-" + i + ".updates.example");

                for (InetAddress inetAddress : inetAddresses) {
                    hostNames.add(toHostName(inetAddress));
                }
            } catch (UnknownHostException e) {
                inetAddresses = new InetAddress[0];
            }
            i++;
        } while (inetAddresses.length >= 25);

        lastRefreshMillis = System.currentTimeMillis();
        this.alternativePool = alternativePool;
        refreshIfEmpty(region);
    }

    @Nullable
    public String getServerUrl(@NonNull ServerRegion region) {
        // FALLBACK has its hosts resolved from the EUROP pools. The result is null when no host
        // was found.
        String baseUrl = pickHost(region == ServerRegion.FALLBACK
                ? ServerRegion.EUROP
                : region);

        return baseUrl != null
                ? "https://" + baseUrl
                : null;
    }

    public String getDevUrl() {
        return "https://space-dev.staging.example/";
    }
}
