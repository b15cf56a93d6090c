/*
 * Loads a WireGuard Config by reading "<key>.conf" from the app's files directory, as given by
 * Context.getFilesDir, and parsing it with Config.parse.
 */
package app.config.io;

import android.content.Context;

import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileConfigLoader implements ConfigLoader {
    private static final String TAG = "WireGuard/" + FileConfigLoader.class.getSimpleName();
    private final Context context;

    public FileConfigLoader(final Context c) {
        context = c;
    }

    private File getConfigFile(final String key) {
        // The key is used as given: a key of wg0 resolves to filesDir/wg0.conf.
        return new File(context.getFilesDir(), key + ".conf");
    }

    @Override
    public Config loadConfig(String name) throws BadConfigException, IOException {
        // Try-with-resources closes the stream even when parsing throws BadConfigException; a
        // missing file surfaces as FileNotFoundException, which is an IOException.
        try (final FileInputStream inputStream = new FileInputStream(getConfigFile(name))) {
            return Config.parse(inputStream);
        }
    }
}
