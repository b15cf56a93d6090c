/*
 * Writes a string to a path as UTF-8 bytes, creating the file or replacing its content;
 * try-with-resources closes the stream even when the write throws.
 */
package app.vpn.util;

import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.text.Charsets;

public final class FileWriter {

    public static final void writeToFile(String text, String filePath) throws IOException {
        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            fileOutputStream.write(bytes);
        }
    }
}
