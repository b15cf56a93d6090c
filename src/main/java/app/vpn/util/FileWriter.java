package app.vpn.util;

import java.io.FileOutputStream;
import java.io.IOException;

import n.f0.d;

public final class FileWriter {

    /**
     * Replaces any existing file at that path. The stream is closed even when the write throws.
     */
    public static final void writeToFile(String text, String filePath) throws IOException {
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            byte[] bytes = text.getBytes(d.b);
            fileOutputStream.write(bytes);
        }
    }
}
