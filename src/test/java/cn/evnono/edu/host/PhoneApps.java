/*
 * Simulates two other apps on the phone for Robolectric tests: a gallery and a share target.
 * install registers this class as the content provider for the media documents authority, and adds
 * an activity whose filter accepts ACTION_SEND. A test passes each started intent through chosen,
 * then asksImage, to decide whether pick or share answers it. pick hands back a URI under that
 * authority, so the app's own resolver calls return to query, getType and openFile here. These
 * three read the file named by gallery.image on every call.
 */
package cn.evnono.edu.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's part: apps of a phone that the app hands work to. The gallery holds one image, the file
 * that the system property gallery.image names (start.sh passes $GALLERY_IMAGE on; a relative path is
 * taken from the project's root), and gives it as the media documents' content URI a phone's gallery
 * gives; with none set, picking is cancelled. A share target takes ACTION_SEND and reads what was sent
 * through the sender's content resolver.
 */
public final class PhoneApps extends ContentProvider {
    /**
     * The authority of the platform's media documents provider, so the URIs the app receives look
     * like a real gallery's.
     */
    private static final String GALLERY = "com.android.providers.media.documents";
    private static final ComponentName SHARE = new ComponentName("share.target", "share.target.ShareActivity");

    /** Installs the gallery's provider and the share target's activity. */
    public static void install(Context app) {
        Robolectric.setupContentProvider(PhoneApps.class, GALLERY);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(SHARE);
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "*/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(SHARE, send);
    }

    /** The intent a chooser offers the choice for, else the intent itself. */
    static Intent chosen(Intent intent) {
        // Returns null when a chooser carries no EXTRA_INTENT; asksImage and share both treat null
        // as not theirs.
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : intent;
    }

    /** Whether the intent asks for an image, which the gallery answers. */
    static boolean asksImage(Intent intent) {
        return intent != null && (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction()))
                && (String.valueOf(intent.getType()).startsWith("image/") || MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(intent.getData()));
    }

    /** The gallery's answer: the picked image's URI, or null (cancelled) when no image is set. */
    static Intent pick(PrintStream out) {
        // The property defaults to "", so an unset property gives an empty path and a cancelled
        // pick.
        if (image().getPath().isEmpty()) {
            out.println("picked: nothing (no GALLERY_IMAGE), cancelled");
            return null;
        }
        // The document id is never read back: every URI under GALLERY is answered with the same
        // file.
        Uri uri = Uri.parse("content://" + GALLERY + "/document/image%3A1");
        out.println("picked: " + uri);
        return new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The share target takes an ACTION_SEND: prints its type, URI and size, read through the app's resolver. */
    static boolean share(Context app, Intent intent, PrintStream out) {
        if (intent == null || !Intent.ACTION_SEND.equals(intent.getAction())) return false;
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // transferTo returns the number of bytes copied, so streaming into the null stream
            // measures the size without keeping the data.
            out.println("shared: " + intent.getType() + " " + uri + " (" + in.transferTo(OutputStream.nullOutputStream()) + " bytes)");
        } catch (IOException e) {
            // Rethrown unchecked so callers need no throws clause; the test fails with the cause
            // attached.
            throw new UncheckedIOException(e);
        }
        return true;
    }

    private static File image() {
        // Read afresh on each call, so a change to the property between tests takes effect.
        return new File(System.getProperty("gallery.image", ""));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // One row whatever the URI, projection or selection. File.length gives 0 for a missing
        // file.
        MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        c.addRow(new Object[]{image().getName(), image().length()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Guessed from the extension, e.g. "cat.png" gives "image/png". An unknown extension gives
        // null.
        return URLConnection.guessContentTypeFromName(image().getName());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file is always opened read-only. A missing file, including
        // the empty path, throws FileNotFoundException.
        return ParcelFileDescriptor.open(image(), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The gallery only serves reads; any write fails at once.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
