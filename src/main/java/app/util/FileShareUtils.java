package app.util;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件分享工具类
 * 基于FileProvider和ACTION_SEND实现文件分享功能
 */
public class FileShareUtils {
    /**
     * 检查文件是否有效（存在且不为null）
     */
    public static boolean isFileReady(File file) {
        return file != null && file.exists();
    }
    
    /**
     * 获取文件的MIME类型
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType = null;
        if (uri.getScheme() != null && 
                uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        }
        
        if (mimeType == null) {
            // 获取文件扩展名
            String extension = getExtension(uri);
            // 根据扩展名获取MIME类型
            mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension.toLowerCase());
        }
        
        // 如果还是无法识别，返回通用类型
        return (mimeType != null) ? mimeType : "*/*";
    }
    
    /**
     * 从URI中获取文件扩展名
     */
    public static String getExtension(Uri uri) {
        String path = uri.getPath();
        if (path == null) return "";
        
        int dotIndex = path.lastIndexOf('.');
        // An empty string is returned when there is no dot or the dot is the last character; e.g.
        // "/a/report.PDF" gives "PDF" and "/a/notes." gives "".
        if (dotIndex == -1 || dotIndex >= path.length() - 1) {
            return "";
        }
        
        return path.substring(dotIndex + 1);
    }
    
    /**
     * 获取文件的FileProvider URI
     */
    public static Uri getShareUri(Context context, File file) {
        // getUriForFile throws IllegalArgumentException when the file is outside the provider's
        // configured paths; shareFile catches it and shows it as a toast.
        return FileProvider.getUriForFile(
            context,
            "cn.evnono.edu.fileProvider",
            file
        );
    }
    
    /**
     * 创建并启动文件分享Intent
     */
    public static void startShareIntent(Context context, Uri uri, String mimeType, String fileName) {
        if (mimeType == null) {
            getMimeType(context, uri);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        
        // 创建选择器
        Intent chooser = Intent.createChooser(shareIntent, "分享文件: " + fileName);
        
        // Android 10及以上，通过 setClipData 让接收方识别文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The URI is also attached to the chooser as ClipData, so the grant flags set on the
            // chooser apply to this URI as well.
            ClipData clip = ClipData.newRawUri("", uri);
            chooser.setClipData(clip);
            chooser.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        
        // 验证Intent是否可以处理
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        } else {
            showToast(context, "没有找到可以处理此文件的应用");
        }
    }
    
    /**
     * 显示Toast消息提示
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 分享文件
     */
    public static void shareFile(Context context, File file, String mimeType) {
        // Null and missing files are reported by toast and return early, so getUriForFile only
        // ever receives an existing file.
        if (file == null) {
            showToast(context, "文件路径为空");
            return;
        }
        
        if (!file.exists()) {
            showToast(context, "文件不存在: " + file.getPath());
            return;
        }
        
        try {
            Uri uri = getShareUri(context, file);
            startShareIntent(context, uri, mimeType, file.getName());
        } catch (Exception e) {
            showToast(context, "分享失败: " + e.getMessage());
        }
    }
    
    /**
     * 以文本MIME类型分享文件
     */
    public static void shareAsText(Context context, File file) {
        // Unlike shareFile, a null or missing file returns here silently, without a toast.
        if (!isFileReady(file)) return;
        
        // 使用通用文本MIME类型
        shareFile(context, file, "text/plain");
    }
}
