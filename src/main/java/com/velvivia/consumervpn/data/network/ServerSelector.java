/*
 * Resolves update-mirror hosts for a region by DNS, caches the resulting host names, and hands out
 * one at random as an https URL. Pools are looked up by numbered host name, and an alternative
 * pool is tried when the regular one yields nothing. The cache lasts eight hours for the regular
 * pool and ten minutes for the alternative one; after either expires, the regular pool is tried
 * again.
 */
package com.velvivia.consumervpn.data.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Picks a random server from a pool of specific servers.
 */
public final class ServerSelector {

    private final ArrayList<String> serverAddresses = new ArrayList<>();
    /**
     * Zero makes the first lookup always refresh.
     */
    private long lastUpdated = 0L;
    private boolean useAlternativePool = false;

    private String toServerHost(InetAddress address) {
        return "n" + address.getHostAddress().replace(".", "-") + ".update-mirror.example/";
    }

    private long getCacheTimeout() {
        return useAlternativePool ? 10 * 60 * 1000L : 8 * 60 * 60 * 1000L;
    }

    private ArrayList<String> getServers(ServerRegion region) {
        if (getCacheTimeout() < System.currentTimeMillis() - lastUpdated) {
            refreshServers(false, region);
        }
        return serverAddresses;
    }

    private String pickServer(ServerRegion region) {
        // Shuffles a copy so the cached list keeps its order; the result is null when no server
        // resolved.
        List<String> servers = new ArrayList<>(getServers(region));
        Collections.shuffle(servers);
        return servers.isEmpty() ? null : servers.get(0);
    }

    private void refreshIfEmpty(ServerRegion region) {
        if (serverAddresses.isEmpty() && !useAlternativePool) {
            refreshServers(true, region);
        }
    }

    private void refreshServers(boolean useAlternativePool, ServerRegion region) {
        serverAddresses.clear();

        int it = 1;
        InetAddress[] addresses;
        // Queries pool-1, pool-2 and so on while a lookup returns 25 or more addresses; a failed
        // lookup counts as zero addresses and ends the loop.
        do {
            try {
                if (useAlternativePool) {
                    addresses = InetAddress.getAllByName("dlarray-" + region.toString().toLowerCase(Locale.ROOT)
                            + "-alternative-pool-" + it + ".update-mirror.example");
                } else {
                    addresses = InetAddress.getAllByName("dlarray-" + region.toString().toLowerCase(Locale.ROOT)
                            + "-pool-" + it + ".update-mirror.example");
                }
            } catch (UnknownHostException e) {
                Timber.e("Host is unknown.");
                addresses = new InetAddress[0];
            }

            for (InetAddress address : addresses) {
                serverAddresses.add(toServerHost(address));
            }

            it++;
        } while (addresses.length >= 25);

        lastUpdated = System.currentTimeMillis();
        this.useAlternativePool = useAlternativePool;
        // Falls back once to the alternative pool when the regular one gave nothing; the flag set
        // just above stops any further recursion.
        refreshIfEmpty(region);
    }

    /**
     * Get a Server Url randomly from the servers resolved for a specified region.
     */
    public final String getServerUrl(ServerRegion region) {
        ServerRegion selectedRegion = region == ServerRegion.FALLBACK ? ServerRegion.EUROP : region;
        String server = pickServer(selectedRegion);
        return server != null ? "https://" + server : null;
    }
}
