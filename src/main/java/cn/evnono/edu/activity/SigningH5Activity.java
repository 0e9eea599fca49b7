/*
 * Runs a contract-signing web page in a WebView and supplies what the page asks of the device:
 * image and video picks, camera permission for face verification, and return links that end the
 * flow. onCreate sets up the views, attaches JsBridgeManager and the two clients, and then loads a
 * URL. That URL comes from the "realnameUrl" parameter of the intent data or from the "url" extra,
 * and onNewIntent repeats the same load. Pickers, video capture, permission prompts and the
 * settings screen all report back by request code through onActivityResult and
 * onRequestPermissionsResult. Those handlers either deliver URIs to the pending file callback or
 * clear it. The pending callbacks and the pending permission request sit in fields between these
 * calls.
 */
package cn.evnono.edu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera.CameraInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.evnono.edu.view.ConfirmDialog;

import com.bokecc.vod.R;
import com.gyf.immersionbar.ImmersionBar;

import util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.util.LogUtil;
import webbridge.JsBridgeManager;

public class SigningH5Activity extends ComponentActivity {
    /**
     * This code is used when the camera is requested for the page's own permission request. A
     * grant leads to enterTrtcFaceVerify, and a return from app settings with this code re-runs
     * the check.
     */
    public int cameraRequestCode = 0x0c;// 刷脸的授权
    /**
     * This code is used when the camera is requested for the older verification flow. A grant
     * leads to enterOldFaceVerify.
     */
    public int cameraRecordRequestCode = 0x0b;// 录音授权
    /**
     * This code is used when the camera is requested before video capture. A grant opens capture
     * with the stored filePathCallback.
     */
    public int fileChooserPermissionCode = 0;
    /**
     * The image picker result comes back under this code and is routed to the pending file
     * callback.
     */
    public int fileChooserRequestCode = 10000;//重新上传的选取图片授权
    /**
     * The video capture result comes back under this code as a single URI.
     */
    public int videoRequestCode = 0x7D2;//视频上传
    public WebView webView;
    /**
     * Written only for URLs taken from the "url" extra.
     */
    public String lastUrl;
    /**
     * handleUrlLoading intercepts links that start with this prefix instead of loading them. A
     * "status=true" query closes the screen.
     */
    public String realNameBackPrefix = "esign://yzxt/realBack";
    /**
     * handleUrlLoading intercepts links that start with this prefix, shows the signing result and
     * always closes the screen.
     */
    public String signBackPrefix = "esign://yzxt/signBack";
    /**
     * requestCameraPermission overwrites this value, and the record-permission grant passes it
     * back into enterOldFaceVerify.
     */
    public boolean oldFaceVerify = false; //是否开启老的人脸识别

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mk_web);
        webView = findViewById(R.id.webView);
        TextView title = findViewById(R.id.toolbar_titles);
        title.setText("合同签署");
        View exitView = (RelativeLayout) findViewById(R.id.im_back);
        // Makes the status bar transparent with dark icons and leaves the navigation bar alone.
        // Content is not fitted to the system windows.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).barEnable(true).navigationBarEnable(false).fitsSystemWindows(false).addTag("PicAndColor").init();
        // The back button goes through the exit dialog rather than finishing directly, the same as
        // the system back key.
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(SigningH5Activity.this);
            }
        });

        // initWebView must come first, so that the bridge and both clients are attached before
        // handleIntentUrl starts the first load.
        initWebView();
        handleIntentUrl();
    }

    /**
     * 返回
     */
    public static void onBackClicked(SigningH5Activity activity) {
        // A static entry point that only opens the exit confirmation dialog.
        activity.showExitDialog();
    }

    /**
     * 处理是否拦截网址请求
     */
    public static boolean overrideUrlLoading(SigningH5Activity activity, WebView wv, String url) {
        // Returning true means the WebView does not load the URL itself; false lets it proceed.
        return activity.handleUrlLoading(wv, url);
    }

    /**
     * 对应 ChromeClient 中用的权限弹窗
     */
    public Dialog permissionDialog = null;

    /**
     * WebChromeClient  (辅助某些特性，美化效果)
     */
    public SigningChromeClient chromeClient = null;

    /**
     * android5.0以下用于webView加载图片回调的方法
     */
    public ValueCallback<Uri> uploadMessage = null;

    /**
     * android5.0以上用于webView加载图片回调的方法
     */
    public ValueCallback<Uri[]> filePathCallback = null;

    /**
     * 自定义的 WebChromeClient：confirm、prompt、文件选择、权限请求、老的刷脸模式
     */
    public class SigningChromeClient extends WebChromeClient {
        /**
         * The same activity as the enclosing instance. It is used to start pickers and to request
         * permissions, so their results come back to SigningH5Activity.
         */
        public SigningH5Activity hostActivity;
        /**
         * Set by onPermissionRequest and answered later by enterTrtcFaceVerify, after the camera
         * permission is known to be held.
         */
        public PermissionRequest pendingPermissionRequest = null;
        /**
         * The WebView from the last onShowFileChooser call, kept so that enterOldFaceVerify can
         * hand it to the bridge.
         */
        public WebView pendingWebView = null;
        public String currentUrl = null;//记录老的刷脸的当前请求的页面
        /**
         * The chooser parameters from the last onShowFileChooser call, kept for the same later
         * hand-off to the bridge.
         */
        public WebChromeClient.FileChooserParams fileChooserParams = null;

        public SigningChromeClient(SigningH5Activity hostActivity) {
            this.hostActivity = hostActivity;
        }

        /**
         * 打开相册选择图片
         */
        public final void openImagePicker(Context context) {
            // ACTION_PICK over external images returns a single image URI, which reaches
            // onActivityResult under fileChooserRequestCode.
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            hostActivity.startActivityForResult(i, fileChooserRequestCode);
        }


        // For Lollipop 5.0+
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The view, the callback and the parameters are all stored so that a later permission
            // result or bridge call can answer this same request.
            pendingWebView = webView;

            SigningH5Activity.this.filePathCallback = filePathCallback;
            this.fileChooserParams = fileChooserParams;

            boolean isVideo = false;
            for (int i = 0; i < fileChooserParams.getAcceptTypes().length; i++) {
                String acceptType = fileChooserParams.getAcceptTypes()[i];
                if (acceptType.contains("video")) {
                    isVideo = true;
                }
            }

            if (isVideo) {
                //如果是视频则启动视频录制
                JsBridgeManager.getInstance().setFilePathCallback(filePathCallback);
                if (JsBridgeManager.getInstance().handleFileChooser(webView, SigningH5Activity.this.filePathCallback, hostActivity, fileChooserParams)) {
                    return true;
                }else {
                    // As a fallback, capture starts now if the camera permission is already held.
                    // Otherwise the request under fileChooserPermissionCode resumes in
                    // onRequestPermissionsResult, which calls openVideoCapture.
                    if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        openVideoCapture(filePathCallback);
                    } else {
                        if (hostActivity != null) {
                            ActivityCompat.requestPermissions(hostActivity, new String[]{Manifest.permission.CAMERA}, fileChooserPermissionCode);
                        }
                    }
                }
            } else {
                //非视频则直接打开文件选择器
                openImagePicker(webView.getContext());
            }
            // Returning true tells the WebView that the callback will be answered later, exactly
            // once, with URIs or with null.
            return true;
        }

        // 视频录制
        public final void openVideoCapture(ValueCallback<Uri[]> filePathCallback) {
            // The callback is stored again because the permission path calls this method with the
            // field value. onActivityResult under videoRequestCode then answers the callback.
            SigningH5Activity.this.filePathCallback = filePathCallback;
            try {
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                //视频质量高
                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // This extra asks the capture app for the front camera.
                takeVideoIntent.putExtra("android.intent.extras.CAMERA_FACING", CameraInfo.CAMERA_FACING_FRONT);
                // This calls the enclosing activity's startActivityForResult, so the result
                // returns there under videoRequestCode.
                startActivityForResult(takeVideoIntent, videoRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Every JavaScript confirm() is accepted without showing any UI, so the page always
            // receives true.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // prompt() keeps the default WebView behaviour.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * With trtcFaceVerify true, the stored uploadMessage and currentUrl go to the bridge's
         * handleUploadMessage. With false, the stored chooser request is replayed to
         * handleFileChooser. The method returns true only when the bridge took the request;
         * otherwise it just logs and returns false.
         */
        public boolean enterOldFaceVerify(boolean trtcFaceVerify) {
            LogUtil.log("enterOldFaceVerify");
            if (trtcFaceVerify) {
                if (JsBridgeManager.getInstance().handleUploadMessage(SigningH5Activity.this.uploadMessage, currentUrl, hostActivity)) {
                    return true;
                }
                LogUtil.log("合作方如果其他的h5页面处理，则再次补充其他页面逻辑");
            } else {
                if (JsBridgeManager.getInstance().handleFileChooser(pendingWebView, SigningH5Activity.this.filePathCallback, hostActivity, fileChooserParams)) {
                    return true;
                }
                LogUtil.log("合作方如果其他的h5页面处理，则再次补充其他页面逻辑");
            }
            return false;
        }

        /**
         * Grants every resource the page asked for in the stored request, which allows the page's
         * camera access. It relies on onPermissionRequest having stored a request first.
         */
        public void enterTrtcFaceVerify() {
            LogUtil.log("enterTrtcFaceVerify");
            if (pendingPermissionRequest.getOrigin() != null) {
                //直接授予 h5 请求的权限
                pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
                pendingPermissionRequest.getOrigin();
            } else if (pendingPermissionRequest == null && pendingWebView.canGoBack()) {
                pendingWebView.goBack();
            }
        }

        /**
         * h5 发起相机授权请求（腾讯 h5 刷脸）
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            LogUtil.log("onPermissionRequest 发起腾讯h5刷脸的相机授权");
            // The request is kept rather than answered here. It is granted in enterTrtcFaceVerify
            // either at once, if the camera is already allowed, or after the user grants it under
            // cameraRequestCode.
            pendingPermissionRequest = request;
            // trtcFaceVerify true selects cameraRequestCode, whose grant leads back to
            // enterTrtcFaceVerify.
            requestCameraPermissionFor(hostActivity, true, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView's pause and resume follow the activity, so page work such as animations
        // stops while the screen is hidden.
        webView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any load still in progress once the screen is no longer visible.
        webView.stopLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy. The permission dialog is dismissed so that no
        // window outlives the activity.
        webView.removeAllViews();
        webView.destroy();
        if (permissionDialog != null) {
            if (permissionDialog.isShowing())
                permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //Intent新intent替换老的意图
        setIntent(intent);
        handleIntentUrl();
    }

    /**
     * 处理回调的 uri
     */
    public final void handleIntentUrl() {
        // A data URI is an app link that brings a "realnameUrl" query back into the screen.
        // Without data, the "url" extra is used. If neither holds a value, nothing is loaded.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String url = uri.getQueryParameter("realnameUrl");
            LogUtil.log(url);
            if (!TextUtils.isEmpty(url)) {
                // Anything not starting with "http" (which also covers "https") means verification
                // finished elsewhere, so the screen shows a toast and closes.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    ToastUtil.showToast(this, "认证完成请调用接口查询结果");
                    finish();
                } else {
                    try {
                        // The parameter may be percent-encoded; for example, "%3A" turns back into
                        // ":" before loading.
                        webView.loadUrl(URLDecoder.decode(url, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        } else {
            String url = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                LogUtil.log(url);
                // Links with the "alipays" scheme are handed to another app. If none can open the
                // link, the exception is printed and the URL is loaded into the WebView instead.
                if (url.startsWith("alipays")) {
                    try {
                        Intent aliPay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(aliPay);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                lastUrl = url;
                webView.loadUrl(url);
            }
        }
    }

    /**
     * 设置 WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        // The bridge is attached before the clients are set, so it is in place when the first page
        // loads.
        JsBridgeManager.getInstance().attach(webView, this);
        SigningH5Activity.SigningWebViewClient webViewClient = new SigningH5Activity.SigningWebViewClient();
        webView.setWebViewClient(webViewClient);


        chromeClient = new SigningChromeClient(this);
        webView.setWebChromeClient(chromeClient);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Without a pending callback there is nobody to answer, so the result is ignored.
        if (filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            // A multi-pick result gives one URI per clip item. For example, picking three images
            // gives an array of three.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A single data string replaces any clip list, so a result carrying both yields one
            // URI.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A null result, from a cancelled pick or missing data, tells the page that nothing was
        // chosen. The field is then cleared so the callback is never answered twice.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    public final void cancelFileCallbacks() {
        // Answers any pending file callback with null, which the page treats as a cancelled
        // choice, and clears both fields.
        if (uploadMessage == null && filePathCallback == null) return;
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }

        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_OK, null));
            filePathCallback = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("onActivityResult --------$requestCode");
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not RESULT_OK with a data URI stops here after the pending file
        // callbacks are cancelled. The branches below therefore see only successful results that
        // carry a URI.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            cancelFileCallbacks();
            return;
        }
        // Video requests started by the bridge are returned to the bridge unchanged.
        if (requestCode == JsBridgeManager.REQUEST_VIDEO) {
            JsBridgeManager.getInstance().handleActivityResult(requestCode, resultCode, data);
            return;
        }

        //老的刷脸的对于录音的授权 和腾讯刷脸的相机授权 相同流程
        if (requestCode == cameraRequestCode) {
            // This code also comes back from app settings opened by openAppSettings, so the
            // permission check runs again with the stored oldFaceVerify.
            requestCameraPermission(true, oldFaceVerify);
            return;
        } else if (requestCode == cameraRecordRequestCode) {
            requestCameraPermission(false, oldFaceVerify);
            return;
        } else if (requestCode == fileChooserRequestCode) {
            if (uploadMessage == null && filePathCallback == null) return;
            // resultCode is already RESULT_OK at this point, so result is the picked URI.
            Uri result = resultCode == Activity.RESULT_OK ? data.getData() : null;
            if (filePathCallback != null) {
                // The array callback takes precedence; uploadMessage is used only when no array
                // callback is pending.
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == videoRequestCode) {
            // The recorded video is delivered as a single-element array, and the callback is then
            // cleared.
            if (data.getData() != null) {
                Uri[] results = new Uri[]{data.getData()};
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key also asks for confirmation instead of closing the page.
        showExitDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry is checked, because every request here asks for the camera alone.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Any denial cancels pending file callbacks. So does any result for codes other than
        // record and file chooser, even a grant. For example, granting under cameraRequestCode
        // clears file callbacks before enterTrtcFaceVerify runs.
        if (!granted || (requestCode != cameraRecordRequestCode && requestCode != fileChooserPermissionCode)) {
            cancelFileCallbacks();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {
            if (grantResults.length > 0) {
                int grant = grantResults[0];
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.log("onRequestPermissionsResult grant");
                    LogUtil.log(chromeClient.toString());
                    chromeClient.enterTrtcFaceVerify();
                } else if (grant == PackageManager.PERMISSION_DENIED && (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))) {
                    LogUtil.log("onRequestPermissionsResult deny");
                    //之前请求过该权限,并勾选了拒绝. 提示用户手动打开权限
                    promptPermissionSettings(cameraRequestCode);
                } else {
                    LogUtil.log("拒绝权限并且之前没有点击不再提醒");
                    // The camera was denied but can still be requested again later. The bridge is
                    // told so the page can react.
                    showPermissionDeniedHint();
                }
            }
        } else if (requestCode == cameraRecordRequestCode) {
            if (grantResults.length > 0) {
                int grant = grantResults[0];
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.log("PERMISSION_QUEST_CAMERA_RECORD_VERIFY GRANTED ");
                    // This uses the oldFaceVerify value stored by the last requestCameraPermission
                    // call.
                    chromeClient.enterOldFaceVerify(oldFaceVerify);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    ToastUtil.showToast(this, "请前往设置->应用->权限中打开相机权限，否则功能无法正常运行");
                    promptPermissionSettings(cameraRecordRequestCode);
                } else {
                    LogUtil.log("onRequestPermissionsResult  camera deny");
                    showPermissionDeniedHint();
                }
            }
        } else if (requestCode == fileChooserPermissionCode && granted) {
            // Video capture continues with the callback that onShowFileChooser stored, and only
            // after a grant.
            chromeClient.openVideoCapture(filePathCallback);
        }
    }

    /**
     * h5请求的相机权限被拒绝时的提示
     */
    public final void showPermissionDeniedHint() {
        ToastUtil.showToast(this, "用户拒绝了权限,5秒后按钮可再点击");
        // Notifies the bridge so that the page learns the camera was refused.
        JsBridgeManager.getInstance().onPermissionDenied();
    }

    /**
     * 检查权限
     */

    //权限授权视频录音都用相机  相机用于老刷脸和官方刷脸
    public final int checkCameraPermission(@NonNull String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the given permission.
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, permission);
        LogUtil.log("checkSdkPermission >=23 =" + checkSelfPermission + " permissionpermission");
        return checkSelfPermission;
    }

    public final void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, "确认退出合同签署吗？", "取消", "确认");
        // Only the onCancel callback closes the signing screen; onConfirm just dismisses the
        // dialog and stays on the page.
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                SigningH5Activity.this.finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // overrideUrlLoading 回调
    public final boolean handleUrlLoading(WebView wv, String url) {
        // A null URL is never intercepted.
        if (url == null) return false;

        Uri uri = Uri.parse(url);
        LogUtil.log("要加载的地址:"
                + uri.getScheme()
                + " " + url
                + " ");

        if (uri.getScheme() == "http" || uri.getScheme() == "https") {
            wv.loadUrl(url);
            return true;
        } else {
            //拦截url,实名认证实现
            if (url.startsWith(realNameBackPrefix)) {
                // A missing or false "status" keeps the screen open. The method still returns
                // true, so the WebView never tries to load the custom-scheme link.
                boolean status = uri.getBooleanQueryParameter("status", false);
                if (status) {
                    ToastUtil.showToast(this, "认证成功");
                    finish();
                }
                return true;
            }
            //拦截url,电子签名实现
            else if (url.startsWith(signBackPrefix)) {
                // For example, "?tsignCode=0" shows success and any other code shows failure.
                // Whichever query is present, the screen closes afterwards.
                if (url.contains("signResult")) {
                    ToastUtil.showToast(SigningH5Activity.this, "签署结果：  signResult = " + uri.getBooleanQueryParameter("signResult", false));
                } else if (url.contains("tsignCode")) {
                    ToastUtil.showToast(SigningH5Activity.this, "签署结果： " + (uri.getQueryParameter("tsignCode").equals("0") ? "签署成功" : "签署失败"));
                }
                finish();
                return true;
            } else if (uri.getScheme().equals("alipays")) {
                try {
                    Intent aliPay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(aliPay);
                    return true;
                } catch (Exception e) {
                    // 无法跳转时不拦截
                }
            }
        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }

    /**
     * 申请相机权限
     *
     * @param trtcFaceVerify true 新版腾讯官方刷脸model  false: 旧版录音刷脸
     */
    public final void requestCameraPermission(boolean trtcFaceVerify, boolean oldFaceVerify) {
        // Stored so that a later record-permission grant can pass the same value to
        // enterOldFaceVerify.
        this.oldFaceVerify = oldFaceVerify;
        // 检测是否拥有权限
        int hasPermission = checkCameraPermission(Manifest.permission.CAMERA);
        //没有权限
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            LogUtil.log("checkSelfPermission false");
            String[] permissions = {Manifest.permission.CAMERA};
            // Both rationale branches send the same request. Only trtcFaceVerify picks the code:
            // cameraRequestCode leads to enterTrtcFaceVerify, and cameraRecordRequestCode leads to
            // enterOldFaceVerify.
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            if (rationale) {
                LogUtil.log("shouldShowRequestPermissionRationale true");
                if (trtcFaceVerify) {
                    ActivityCompat.requestPermissions(this, permissions, cameraRequestCode);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, cameraRecordRequestCode);
                }

            } else {
                LogUtil.log("shouldShowRequestPermissionRationale false");
                if (trtcFaceVerify) {
                    ActivityCompat.requestPermissions(this, permissions, cameraRequestCode);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, cameraRecordRequestCode);
                }
            }
        } else {

            LogUtil.log("checkSelfPermission true");
            //已经有相机权限了,直接加载页面
            if (trtcFaceVerify) {
                chromeClient.enterTrtcFaceVerify();
            } else {
                chromeClient.enterOldFaceVerify(oldFaceVerify);
            }
        }
    }

    /**
     * A static entry used by SigningChromeClient.onPermissionRequest.
     */
    public static void requestCameraPermissionFor(SigningH5Activity signingH5Activity, boolean trtcFaceVerify, boolean oldFaceVerify) {
        signingH5Activity.requestCameraPermission(trtcFaceVerify, oldFaceVerify);
    }

    /**
     * 自定义的 WebViewClient，拦截 url 加载
     */
    private class SigningWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, WebResourceRequest request) {
            // On newer WebView versions the request form is converted to a string, so both
            // overloads end in handleUrlLoading.
            String currentCommonUrl = request.getUrl().toString();
            return overrideUrlLoading(SigningH5Activity.this,wv, currentCommonUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, String url) {
            // This older overload takes the URL string directly and leads to the same decision.
            return overrideUrlLoading(SigningH5Activity.this,wv, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Calling super keeps the WebView default for SSL errors, which cancels the load.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    /**
     * @param requestCode 提示：权限被拒绝,第一次拒绝后再次进行调起,如果选择 不再询问或再次拒绝,相当于永久拒绝,需要手动到设置中打开 alertDialog 提示前往设置
     */
    public final void promptPermissionSettings(int requestCode) {
        // Both permission flows reach the settings dialog through this method, passing the request
        // code on.
        showPermissionSettingsDialog(requestCode);
    }

    /**
     * A static accessor used by the dialog listeners to reach the current dialog.
     */
    public static Dialog getPermissionDialog(SigningH5Activity signingH5Activity) {
        return signingH5Activity.permissionDialog;

    }

    /**
     * Returns the dialog it stores, including null when the field is being cleared.
     */
    public static Dialog setPermissionDialog(SigningH5Activity signingH5Activity, Dialog dialog) {
        signingH5Activity.permissionDialog = dialog;
        return dialog;
    }

    /**
     * A static wrapper so the dialog listener can open settings with the same request code.
     */
    public static void launchAppSettings(SigningH5Activity signingH5Activity, int requestCode) {
        signingH5Activity.openAppSettings(requestCode);
    }
    /**
     * 提示权限已经关闭，跳转到设置界面。
     */
    public final void showPermissionSettingsDialog(int requestCode) {
        // The dialog is stored so that onDestroy can dismiss it. It cannot be cancelled, so the
        // user must press one of the two buttons.
        this.permissionDialog = new AlertDialog.Builder(this)
                .setTitle("权限申请提示")
                .setMessage("请前往设置->应用->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getPermissionDialog(SigningH5Activity.this).isShowing()){
                            getPermissionDialog(SigningH5Activity.this).dismiss();
                        }
                        setPermissionDialog(SigningH5Activity.this,null);
                        // The field is cleared before settings open, and the return from settings
                        // arrives in onActivityResult under requestCode.
                        launchAppSettings(SigningH5Activity.this,requestCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getPermissionDialog(SigningH5Activity.this).isShowing()){
                            getPermissionDialog(SigningH5Activity.this).dismiss();
                        }
                        setPermissionDialog(SigningH5Activity.this,null);
                        // Choosing cancel is reported to the bridge in the same way as a direct
                        // denial.
                        JsBridgeManager.getInstance().onPermissionDenied();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转到权限设置界面
     */
    public final void openAppSettings(int requestCode) {
        // Builds a "package:" URI for this app's own details screen in system settings.
        Uri appUri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appUri);
        // If no activity can show that screen, nothing is started, which avoids a launch failure.
        if (getPackageManager().resolveActivity(intent, 0) != null) {
            startActivityForResult(intent,requestCode);
        }
    }
}
