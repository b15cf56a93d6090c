/*
 * Reads a whole raw resource into memory and decodes it as UTF-8 text. Each load call opens the
 * resource anew, and try-with-resources closes it even when reading fails; an IOException reaches
 * the caller.
 */
package vpn.api.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a raw resource as UTF-8 text.
 */
public final class RawStringLoader {
    private final Context context;
    private final int resourceId;

    public RawStringLoader(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public String load() throws IOException {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks: a 10,000-byte resource arrives as 4096, 4096 and 1808
            // bytes, then read returns -1.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are collected keeps a multi-byte character that spans
            // two chunks intact.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
