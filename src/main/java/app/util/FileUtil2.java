/*
 * Finds the app's storage directories through BaseApp.app, creating them on first use. It also
 * lists, deletes, reports free space and copies picked content into the cache. getAppDir is the
 * base for the pdf directory, the image fallback and the free-space figure, so changing it moves
 * all three. The directory getters return their File whether or not mkdirs worked. BaseApp.app
 * must be set before any of them runs.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import cn.evnono.edu.base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's own directories (under its external files dir) and a few file operations. */
public class FileUtil2 {

    /** Root of the app's files: the external app dir, or the internal one when none is mounted. */
    public static File getAppDir() {
        Context context = BaseApp.app;
        // getExternalFilesDir returns null when shared storage is not available, which leads to
        // the internal files dir.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Downloaded hand-outs (PDF). */
    public static File getPdfDir() {
        return ensureDir(new File(getAppDir(), "pdf"));
    }

    /** Saved pictures. */
    public static File getImageDir() {
        // Uses the app's external Pictures directory. Only when that is unavailable does it fall
        // back to an image subdirectory of getAppDir.
        File dir = BaseApp.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getAppDir(), "image");
        }
        return ensureDir(dir);
    }

    private static File ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Names of the plain files in a directory, sorted; empty when it is missing. */
    public static List<String> listFileNames(String dirPath) {
        List<String> names = new ArrayList<>();
        // listFiles gives null for a missing path or a path that is not a directory, so both
        // return an empty list.
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return names;
        }
        // File sorts by path name, and all entries share one parent, so the result is ordered by
        // file name.
        Arrays.sort(files);
        for (File file : files) {
            // Subdirectories are left out of the result.
            if (file.isFile()) {
                names.add(file.getName());
            }
        }
        return names;
    }

    /** Deletes a file, or a directory with everything in it. True when nothing is left. */
    public static boolean deletePath(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // Children are deleted first because File.delete fails on a directory that is not empty. A
        // child that cannot be deleted makes the final delete, and so the result, false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deletePath(child);
                }
            }
        }
        return file.delete();
    }

    /** Free space where the app stores its files, as readable text such as "1.2 GB". */
    public static String getAvailableStorageSize(Context context) {
        StatFs stat = new StatFs(getAppDir().getPath());
        // Free blocks times block size, computed as a long so large volumes do not overflow.
        long bytes = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        return Formatter.formatFileSize(context, bytes);
    }

    /**
     * Copies what a content (or file) Uri points at into the cache dir and returns that file,
     * keeping the original name when the provider gives one.
     */
    public static File copyUriToCache(Context context, Uri uri) throws IOException {
        if (context == null || uri == null) {
            return null;
        }
        // For a file Uri the source itself is returned, not a copy in the cache.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        String name = queryDisplayName(resolver, uri);
        // With no display name the name comes from the MIME type. For example, image/png gives
        // upload_<millis>.png, and an unknown type gives .jpg.
        if (name == null) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            name = "upload_" + System.currentTimeMillis() + (ext != null ? "." + ext : ".jpg");
        }
        // A later copy with the same display name replaces the earlier file in the cache.
        File out = new File(context.getCacheDir(), name);
        InputStream in = resolver.openInputStream(uri);
        // A provider that opens no stream is reported as an IOException rather than returning
        // null.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        // Both streams are closed even when the copy fails. A failed copy leaves a partial file in
        // the cache.
        try (InputStream input = in; OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        }
        return out;
    }

    private static String queryDisplayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null && !name.isEmpty()) {
                    // A slash in a provider's name would point into a subdirectory, so "a/b.pdf"
                    // becomes "a_b.pdf".
                    return name.replace('/', '_');
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
