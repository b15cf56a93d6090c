/*
 * Resolves the update manager's address in two ways: through ServerUrlProvider, chosen by locale,
 * and through the resolver that UpdateManagerModule builds. The first test rewrites the hosts file
 * in place so that one pool name no longer resolves, then restores it in a finally block. The
 * second test uses the update.manager.url system property and clears it afterwards.
 */
package com.velvivia.consumervpn.data.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velvivia.consumervpn.presentation.di.factory.UpdateManagerModule;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update manager's address from the mirror pools of src/test/resources/update-manager.hosts, the
 * hosts file every lookup of the tests answers from.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDiscoveryTest {

    @Test
    public void poolsAreCachedThenTheAlternativePoolThenTheFallbackResource() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerUrlProvider germany = new ServerUrlProvider(new ServerSelector(), app, Locale.GERMANY);
        // The provider for the German locale is kept, so its second call below can be compared
        // with this first answer.
        assertEquals("https://n127-0-1-1.update-mirror.example/", germany.getUpdateUrl().blockingGet());

        // jdk.net.hosts.file makes the JDK resolver answer from this file instead of the system's
        // name service, so editing the file changes what later lookups return.
        Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
        String entries = new String(Files.readAllBytes(hosts), StandardCharsets.UTF_8);
        try {
            // The pool name is renamed so it can't be resolved, yet the same provider must still
            // return the earlier address, which fits the provider holding on to its first result.
            Files.write(hosts, entries.replace("dlarray-europ-pool-1", "gone").getBytes(StandardCharsets.UTF_8));
            assertEquals("https://n127-0-1-1.update-mirror.example/", germany.getUpdateUrl().blockingGet());
        } finally {
            // Restored in finally so a failed assertion doesn't leave the edited file behind for
            // the lookups that follow.
            Files.write(hosts, entries.getBytes(StandardCharsets.UTF_8));
        }

        // A fresh provider for each locale: China gets a different mirror, and the US locale ends
        // at the fixed update-manager address.
        assertEquals("https://n127-0-2-1.update-mirror.example/",
                new ServerUrlProvider(new ServerSelector(), app, Locale.CHINA).getUpdateUrl().blockingGet());
        assertEquals("https://update-manager.update-mirror.example/",
                new ServerUrlProvider(new ServerSelector(), app, Locale.US).getUpdateUrl().blockingGet());
    }

    @Test
    public void resolverGivesTheLookedUpAddressAndTheFixedOneOnlyWhenNoneIsFound() {
        UpdateManagerModule module = new UpdateManagerModule();
        String[] url = new String[1];
        // The callback writes into a one-element array because a lambda can only capture
        // effectively final locals.
        module.provideServerUrlResolver(new server.resolve.ServerSelector(), Locale.GERMANY)
                .resolveUrl(resolved -> url[0] = resolved);
        assertEquals("https://n127-0-3-1.updates.example/", url[0]);

        // The property is set only around the US lookup and cleared in finally; the assertion
        // afterwards checks that the callback received the property's value.
        System.setProperty("update.manager.url", "http://127.0.0.1:9/");
        try {
            module.provideServerUrlResolver(new server.resolve.ServerSelector(), Locale.US)
                    .resolveUrl(resolved -> url[0] = resolved);
        } finally {
            System.clearProperty("update.manager.url");
        }
        assertEquals("http://127.0.0.1:9/", url[0]);
    }
}
