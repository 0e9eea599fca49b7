/*
 * Glide DataFetcher that streams a MediaStore thumbnail for a content URI. forImage and forVideo
 * pick a query that looks the thumbnail up in the image or video thumbnail table. create wraps
 * that query in a MediaThumbnailLoader built from Glide's header parsers, array pool and the
 * content resolver. Glide calls loadData, which opens the stream through the loader, keeps it for
 * cleanup to close and hands it to the callback.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class ThumbnailStreamFetcher implements DataFetcher<InputStream> {

    public final Uri uri;
    public final MediaThumbnailLoader loader;
    /**
     * Set by loadData and closed by cleanup; null until a load has run.
     */
    public InputStream currentStream;

    @VisibleForTesting
    public ThumbnailStreamFetcher(Uri uri, MediaThumbnailLoader loader) {
        this.uri = uri;
        this.loader = loader;
    }

    public static ThumbnailStreamFetcher create(final Context context, Uri uri, ThumbnailQuery query) {
        ArrayPool bitmapPool = Glide.get(context).getArrayPool();
        MediaThumbnailLoader bufferedLoader =
                new MediaThumbnailLoader(
                        Glide.get(context).getRegistry().getImageHeaderParsers(),
                        query,
                        bitmapPool,
                        context.getContentResolver());
        return new ThumbnailStreamFetcher(uri, bufferedLoader);
    }

    public static ThumbnailStreamFetcher forImage(final Context context, Uri uri) {
        return create(context, uri, new ImageThumbnailQuery(context.getContentResolver()));
    }

    public static ThumbnailStreamFetcher forVideo(final Context context, Uri uri) {
        return create(context, uri, new VideoThumbnailQuery(context.getContentResolver()));
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        if (currentStream != null) {
            try {
                currentStream.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        try {
            currentStream = openStream();
            // A null stream from openStream still reaches onDataReady; only FileNotFoundException
            // goes to onLoadFailed.
            callback.onDataReady(currentStream);
        } catch (FileNotFoundException ex) {
            callback.onLoadFailed(ex);
        }
    }

    public final InputStream openStream() throws FileNotFoundException {
        // Open the thumbnail stream and wrap it when the loader reports a size.
        InputStream thumbnailStream = loader.open(uri);
        // The value is only requested when a stream was opened, and -1 means no wrapping.
        // ExifOrientationStream takes its second argument as an EXIF orientation, so this value is
        // the orientation it reports for the image.
        int thumbnailSize = thumbnailStream != null ? loader.getThumbnailSize(uri) : -1;
        return thumbnailSize != -1 ? new ExifOrientationStream(thumbnailStream, thumbnailSize) : thumbnailStream;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // LOCAL tells Glide the bytes came from the device, which its disk cache strategies
        // consult when deciding what to store.
        return DataSource.LOCAL;
    }

    public static class ImageThumbnailQuery implements ThumbnailQuery {

        public static final String[] projection =
                new String[]{MediaStore.Images.Thumbnails.DATA};
        public final ContentResolver resolver;

        public ImageThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor query(Uri uri) {
            // The id is the URI's last path segment, so a URI ending in 42 matches image_id 42.
            // kind 1 is MediaStore's MINI_KIND, and only the DATA column, the thumbnail file path,
            // is returned.
            String mediaStoreImageId = uri.getLastPathSegment();
            return resolver.query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection,
                    "kind = 1 AND image_id = ?",
                    new String[]{mediaStoreImageId},
                    /* sortOrder= */ null);
        }
    }

    public static class VideoThumbnailQuery implements ThumbnailQuery {
        public static final String[] projection =
                new String[]{MediaStore.Video.Thumbnails.DATA};
        public final ContentResolver resolver;

        public VideoThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor query(Uri uri) {
            // Same lookup as ImageThumbnailQuery, but against the video thumbnail table and its
            // video_id column.
            String mediaStoreVideoId = uri.getLastPathSegment();
            return resolver.query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    projection,
                    "kind = 1 AND video_id = ?",
                    new String[]{mediaStoreVideoId},
                    /* sortOrder= */ null);
        }
    }
}
