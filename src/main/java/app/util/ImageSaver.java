/*
 * Downloads an image URL with one shared OkHttp client, writes it to device storage and reports
 * the outcome through SaveCallback. saveImage is the entry point and builds the file name. On
 * Android 10+ it inserts a MediaStore row and streams into its Uri via downloadToUri. Older
 * versions need WRITE_EXTERNAL_STORAGE and stream into a File under FileUtil2.getImageDir() via
 * downloadToFile. Both download paths call back from OkHttp's background thread, so callers must
 * switch to the main thread before touching views.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import cn.evnono.edu.view.PermissionDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImageSaver {
    /**
     * One client serves every download, so all calls share its connection pool and dispatcher.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();

    // 保存状态回调接口
    public interface SaveCallback {
        void onSaved(Uri uri, String msg);
        void onError(Exception e);
    }

    // 将Uri转换为字符串
    public static String uriToString(Context context, Uri uri) {
        // Returns the Uri's own string form via formatUri, not a file system path.
        return formatUri(context,uri);
    }

    /**
     * 下载图片到指定文件
     */
    public static void downloadToFile(Context context,String imageUrl, File outputFile, SaveCallback callback) {
        // A plain GET; enqueue returns at once and the result arrives later in the callback below.
        Request request = new Request.Builder().url(imageUrl).build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures such as no connection or a timeout land here; HTTP error
                // statuses arrive in onResponse instead.
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status, e.g. 404, becomes an IOException carrying that code, and
                // nothing is written.
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(new IOException("下载失败，状态码: " + response.code()));
                    }
                    return;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    if (callback != null) {
                        callback.onError(new IOException("响应体为空"));
                    }
                    return;
                }

                // Copies in 4096-byte chunks until read returns -1; try-with-resources closes both
                // streams on success or failure.
                try (InputStream inputStream = body.byteStream();
                     FileOutputStream outputStream = new FileOutputStream(outputFile)) {

                    byte[] buffer = new byte[4096];
                    int bytesRead;

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    outputStream.flush();

                    // 通知媒体库扫描新文件
                    MediaScanner.scanFile(context, outputFile);

                    if (callback != null) {
                        // Success reports a file Uri of the output and the bare file name as the
                        // message.
                        callback.onSaved(Uri.fromFile(outputFile), outputFile.getName());
                    }

                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                } finally {
                    body.close();
                }
            }
        });
    }

    /**
     * 下载图片到Uri
     */
    public static void downloadToUri(Context context,String imageUrl, Uri uri, String displayName, SaveCallback callback) {
        // Same flow as downloadToFile, but the destination is a Uri opened through the
        // ContentResolver, such as the MediaStore row created by saveImageToMediaStore.
        Request request = new Request.Builder().url(imageUrl).build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(new IOException("下载失败，状态码: " + response.code()));
                    }
                    return;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    if (callback != null) {
                        callback.onError(new IOException("响应体为空"));
                    }
                    return;
                }

                try (InputStream inputStream = body.byteStream();
                     OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {

                    // openOutputStream may return null; the finally block below still closes the
                    // response body.
                    if (outputStream == null) {
                        if (callback != null) {
                            callback.onError(new IOException("无法打开输出流"));
                        }
                        return;
                    }

                    byte[] buffer = new byte[4096];
                    int bytesRead;

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }

                    outputStream.flush();

                    // 对于Android 10以下版本，通知媒体扫描
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        MediaScanner.scanFile(context, new File(uriToString(context,uri)));
                    }

                    if (callback != null) {
                        // Success hands back the same Uri that was written and the caller's
                        // display name.
                        callback.onSaved(uri, displayName);
                    }

                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                } finally {
                    body.close();
                }
            }
        });
    }

    /**
     * 保存图片到媒体库 (Android 10+)
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void saveImageToMediaStore(Context context, String imageUrl,
                                             String fileName, SaveCallback callback) {
        try {
            ContentValues values = new ContentValues();
            // DISPLAY_NAME, MIME_TYPE and RELATIVE_PATH describe the new row; RELATIVE_PATH places
            // it under Pictures/exampleapp on shared storage.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(imageUrl));
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/exampleapp");

            // insert creates the MediaStore row and returns its content Uri; the image bytes are
            // written later by downloadToUri.
            Uri uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // A null Uri means no row was created; nothing has been downloaded at this point.
            if (uri == null) {
                if (callback != null) {
                    callback.onError(new IOException("无法创建文件Uri"));
                }
                return;
            }

            downloadToUri(context,imageUrl, uri, fileName, callback);

        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * 保存图片到图片目录
     */
    public static void saveImageToAppDir(Context context, String imageUrl,
                                         String fileName, SaveCallback callback) {
        try {
            // If mkdirs fails, the error only surfaces when downloadToFile opens the output file,
            // through onError.
            File picturesDir = FileUtil2.getImageDir().getAbsoluteFile();
            if (!picturesDir.exists()) {
                picturesDir.mkdirs();
            }

            File outputFile = new File(FileUtil2.getImageDir().getAbsoluteFile(), fileName);

            downloadToFile(context,imageUrl, outputFile, callback);

        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * 保存图片到外部存储
     */
    public static void saveImage(Activity context, String imageUrl, SaveCallback callback) {
        // A null activity or a null or empty URL fails at once with IllegalArgumentException,
        // which also keeps generateImageFileName and getMimeType from seeing null.
        if (context == null || TextUtils.isEmpty(imageUrl)) {
            if (callback != null) {
                callback.onError(new IllegalArgumentException("参数不能为空"));
            }
            return;
        }

        String fileName = generateImageFileName(imageUrl);

        // Android 10+ needs no storage permission to insert the app's own MediaStore entries, so
        // no check is made on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用媒体库方式
            saveImageToMediaStore(context, imageUrl, fileName, callback);
        } else {
            // Android 10以下使用传统方式
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without the permission only PermissionDialog is shown: the image is not saved
                // and the callback is not invoked, so saveImage has to be called again after
                // granting.
                PermissionDialog dialog = new PermissionDialog("保存图片", context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                dialog.show();
            } else {
                saveImageToAppDir(context, imageUrl, fileName, callback);
            }
        }
    }

    /**
     * 生成图片文件名
     */
    public static String generateImageFileName(String url) {
        // The suffix is matched against the end of the whole URL, so "a.png?x=1" falls back to
        // ".jpg" while ".../p/a.webp" gets ".webp".
        String extension = ".jpg"; // 默认扩展名

        if (url.endsWith(".png")) {
            extension = ".png";
        } else if (url.endsWith(".gif")) {
            extension = ".gif";
        } else if (url.endsWith(".webp")) {
            extension = ".webp";
        }

        // The result has the form IMG_<millis>_1a2b3c4d.png: the first 8 characters of a random
        // UUID keep two saves in the same millisecond apart.
        return "IMG_" + System.currentTimeMillis() + "_" +
                UUID.randomUUID().toString().substring(0, 8) + extension;
    }

    /**
     * 获取MIME类型
     */
    public static String getMimeType(String url) {
        // Null or an unrecognised suffix yields image/jpeg; the suffix checks mirror
        // generateImageFileName, so the MIME type agrees with the chosen extension.
        if (url == null) {
            return "image/jpeg";
        }

        if (url.endsWith(".png")) {
            return "image/png";
        } else if (url.endsWith(".gif")) {
            return "image/gif";
        } else if (url.endsWith(".webp")) {
            return "image/webp";
        } else {
            return "image/jpeg";
        }
    }

    /**
     * Returns the Uri's string form unchanged; context is not used.
     */
    public static String formatUri(Context context, Uri uri) {
        return uri.toString();
    }
}
