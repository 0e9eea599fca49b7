/*
 * Answers web page file-chooser requests with a camera photo or gallery images. onShowFileChooser
 * stores the page's callback; capture mode then checks camera permission before launchCamera, and
 * other requests go to launchGalleryPicker. Both start activities for result, with codes 1001 and
 * 1002. The hosting Activity has to pass its onActivityResult calls to this object, which delivers
 * the chosen Uris, or null, to the stored callback. filePathCallback and cameraUri carry state
 * from the launch to that result.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import cn.evnono.edu.view.PermissionDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebFileChooser extends WebChromeClient {
     public final Activity activity;
     /**
      * Set by onShowFileChooser. Every delivery in this class calls onReceiveValue once and then
      * sets it to null.
      */
     public ValueCallback<Uri[]> filePathCallback;
     /**
      * Content Uri of the temp file the camera writes into. Request 1001 returns this stored
      * value, because the camera's result Intent is not read.
      */
     public Uri cameraUri;
     /**
      * True while the permission dialog is showing; cleared when request 0 is handled.
      */
     public boolean waitingForPermission;

     public WebFileChooser(Activity activity) {
         this.activity = activity;
     }

     // 系统回调入口
     @Override
     public boolean onShowFileChooser(WebView webView,
                                      ValueCallback<Uri[]> callback,
                                      FileChooserParams params) {
         this.filePathCallback = callback;

         if (params.isCaptureEnabled()) { // 拍照模式
             checkCameraPermission();
         } else { // 相册选择模式
             launchGalleryPicker();
         }
         // Returning true tells the WebView that this client will deliver the result through the
         // callback.
         return true;
     }

     // 权限检查
     public final void checkCameraPermission() {
         if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                 != PackageManager.PERMISSION_GRANTED) {
             waitingForPermission = true;
             new PermissionDialog("AI助教拍照查询",activity, new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // With an empty results array this call takes the denied branch, so the page
                     // receives null.
                     onRequestPermissionsResult(0, new String[0], new int[0]);
                 }
             },Manifest.permission.CAMERA).show();

         } else {
             launchCamera();
         }
     }

     public void onRequestPermissionsResult(int requestCode,
                                            @NonNull String[] permissions,
                                            @NonNull int[] grantResults) {
         if (requestCode == 0) {
             // grantResults[0] is read only when the array is non-empty, so an empty array counts
             // as denied.
             if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                 launchCamera();
             } else {
                 Toast.makeText(activity, "相机权限被拒绝", Toast.LENGTH_SHORT).show();
                 if (filePathCallback != null) {
                     filePathCallback.onReceiveValue(null);
                     filePathCallback = null;
                 }
             }
             waitingForPermission = false;
         }
     }

     // 启动相机
     public final void launchCamera() {
         Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
         // resolveActivity returns null when no installed app handles image capture.
         if (intent.resolveActivity(activity.getPackageManager()) == null) {
             Toast.makeText(activity, "设备不支持相机", Toast.LENGTH_SHORT).show();
             // 返回 null 给 WebView，清空之前的 callback
             if (filePathCallback != null) {
                 filePathCallback.onReceiveValue(null);
                 filePathCallback = null;
             }
             return;
         }
         File photoFile = createImageFile();
         if (photoFile == null) {
             Toast.makeText(activity, "无法创建图片文件", Toast.LENGTH_SHORT).show();
             // 同样返回 null 清空前一次
             if (filePathCallback != null) {
                 filePathCallback.onReceiveValue(null);
                 filePathCallback = null;
             }
             return;
         }
         // FileProvider wraps the file in a content Uri the camera app can write to. The authority
         // must match a provider declared in the manifest.
         cameraUri = FileProvider.getUriForFile(
                 activity,
                 "cn.evnono.edu.fileProvider",
                 photoFile
         );
         intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
         activity.startActivityForResult(intent, 1001);
     }

     // 创建临时图片文件
     public final File createImageFile() {
         // createTempFile adds its own random digits after this prefix, so names stay unique
         // within the same second. A null external cache dir makes it use the system temp
         // directory.
         String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
         String fileName = "JPEG_" + timeStamp + "_";
         File storageDir = activity.getExternalCacheDir();
         try {
             return File.createTempFile(fileName, ".jpg", storageDir);
         } catch (IOException e) {
             e.printStackTrace();
             return null;
         }
     }

     // 相册选择器
     public final void launchGalleryPicker() {
         Intent intent = new Intent(Intent.ACTION_PICK,
                 MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
         intent.setType("image/*");
         activity.startActivityForResult(intent, 1002);
     }

     // 处理 Activity 返回结果
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
         // 如果此时 filePathCallback 已经被重置或为空，直接不管
         if (filePathCallback == null) {
             return;
         }

         // results stays null on cancel, a missing cameraUri, an empty pick or an unknown request
         // code, and that null is still delivered.
         Uri[] results = null;
         if (resultCode == Activity.RESULT_OK) {
             switch (requestCode) {
                 case 1001: // 相机拍照返回
                     if (cameraUri != null) {
                         results = new Uri[]{cameraUri};
                     } else {
                         Toast.makeText(activity, "拍照失败", Toast.LENGTH_SHORT).show();
                     }
                     break;

                 case 1002: // 相册选择返回
                     if (data != null) {
                         // 单个文件
                         if (data.getData() != null) {
                             // A single Uri in getData wins. ClipData is read only when getData is
                             // absent, giving one entry per item.
                             results = new Uri[]{data.getData()};
                         }
                         // 多文件
                         else if (data.getClipData() != null) {
                             int count = data.getClipData().getItemCount();
                             results = new Uri[count];
                             for (int i = 0; i < count; i++) {
                                 results[i] = data.getClipData().getItemAt(i).getUri();
                             }
                         }
                     }
                     if (results == null || results.length == 0) {
                         Toast.makeText(activity, "未选择图片", Toast.LENGTH_SHORT).show();
                     }
                     break;
             }
         } else {
             Toast.makeText(activity, "已取消选择", Toast.LENGTH_SHORT).show();
         }

         // 返回给 WebView（可能是成功 Uri[] 或 null）
         filePathCallback.onReceiveValue(results);
         filePathCallback = null;
         // Clearing both makes a later result for an already answered request return at the null
         // check.
         cameraUri = null;
     }
 }
