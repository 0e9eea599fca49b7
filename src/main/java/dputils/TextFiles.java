/*
 * Reads and writes small text files whole, in UTF-8. read turns any failure into null and write
 * turns it into false, so callers only test the result.
 */
package dputils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Whole-file UTF-8 text read and write (the cache's version file). */
public class TextFiles {

    /** The file's text, trimmed; null when it cannot be read. */
    public static String read(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length() and filled in a loop because one read may
            // return fewer bytes; if the file shrinks meanwhile, only the off bytes actually read
            // are decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int read;
            while (off < data.length && (read = in.read(data, off, data.length - off)) != -1) {
                off += read;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Replaces the file's content with text. True when written. */
    public static boolean write(File file, String text) {
        if (file == null || text == null) {
            return false;
        }
        // Append false truncates first, so afterwards the file holds exactly text; a null file or
        // null text writes nothing.
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
