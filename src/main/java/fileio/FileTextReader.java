/*
 * Loads an entire file as a UTF-8 string; unlike TextFiles, it keeps surrounding whitespace and
 * lets read errors escape as IOException.
 */
package fileio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Reads a whole UTF-8 text file (offline replay metadata). */
public class FileTextReader {

    /** The file's text; null when the file does not exist. */
    public static String readText(String path) throws IOException {
        File file = new File(path);
        // A missing path or a directory yields null rather than an exception.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Content is copied in 8 KB chunks until read returns -1, so the file length is not
            // needed in advance.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
