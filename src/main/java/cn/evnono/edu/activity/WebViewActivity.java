/*
 * Shows web content in one screen whose behaviour depends on the "type" extra. Types 1 and 2 load
 * the given url with a JavaScript bridge and a camera-based file chooser. Type 3 loads it through
 * WebFileChooser. Type 4 builds a notice address from a message id and the stored token, and any
 * other value loads a fixed privacy page. pageType is read once in initData and then steers the
 * toolbar back button, the hardware Back key and the result returned to the caller. A page's file
 * request flows from onShowFileChooser through a camera or picker activity into onActivityResult.
 * That method answers whichever stored callback is non-null and then clears it.
 */
package cn.evnono.edu.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.fragment.course.CourseFragment;
import cn.evnono.edu.fragment.live.streaming.LiveFragment;
import cn.evnono.edu.view.LollipopFixedWebView;

import com.github.barteksc.pdfviewer.PDFView;

import app.util.SharedPrefs;
import app.util.WebFileChooser;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class WebViewActivity extends BaseActivity {

    /**
     * The launching intent, saved in initData; later code calls getIntent() again and gets the
     * same intent.
     */
    public Intent intent;
    /**
     * Read from the "type" extra with a default of 0. Types 1 and 2 also block the Back key and
     * set result codes 3001 and 3004. Type 3 keeps the WebView's default cache mode.
     */
    public int pageType;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.webView)
    LollipopFixedWebView webView;
    @BindView(R.id.pdfview)
    PDFView pdfview;

    /**
     * Created only for type 3. For every other type it stays null, so onActivityResult and
     * onRequestPermissionsResult skip forwarding to it.
     */
    public WebFileChooser fileChooserHelper;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_webview;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData() {
        intent = getIntent();
        // url is used only by types 1 to 3, and title only by types 3 and 4; the other branches
        // ignore them.
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        pageType = intent.getIntExtra("type", 0);
        WebSettings ws = webView.getSettings();

        ws.setJavaScriptEnabled(true);
        /**
         * 设置缓存策略
         * LOAD_CACHE_ONLY 不使用网络，只读取本地缓存数据
         * LOAD_DEFAULT（默认）根据cache-Control决定是否从网络上取数据。
         * LOAD_NO_CACHE 不使用缓存，只从网络获取数据.
         * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
         */
        if (pageType != 3) {
            // Every type except 3 serves cached copies even when they are stale; type 3 keeps the
            // default, so its content follows cache-control.
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        ws.setLoadsImagesAutomatically(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // File URLs may be loaded, but the next two settings stop scripts in them from reading
        // other files or other origins.
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);
        ws.setBlockNetworkImage(false);

        //允许https的网页加载来自http的资源
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Types 1 and 2 share all of this setup and differ only in the title here and the result
        // code sent back on exit.
        if (pageType == 1 || pageType == 2) {
            webView.loadUrl(url);   //网址
            if (pageType == 1) {
                toolbarTitle.setText("实名认证");
            } else {
                toolbarTitle.setText("协议签署");
            }

            // Exposed to page scripts as a global object named android, so a page calls
            // android.get(...) to report that it is done; see JsBridge.
            webView.addJavascriptInterface(new JsBridge(), "android");
            webView.setWebChromeClient(new FileChooserChromeClient());  //有文件选择的话
            // Apart from shouldOverrideUrlLoading, every override here only calls super, so errors
            // and certificate requests get the WebView's default handling.
            webView.setWebViewClient(new WebViewClient() {              //h5页面加载
                //加载错误的时候会回调，在其中可做错误处理，比如再请求加载一次，或者提示404的错误页面
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
                //页面开始加载的时候
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) { //重定向   即为url
                    // Loading the url in this same view and returning true keeps every link and
                    // redirect inside this WebView instead of handing it to another app.
                    view.loadUrl(url);  //重新打开新的
                    return true;
                }
				//页面加载完成的时候	
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                //客户端证书请求
                @Override
                public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                    super.onReceivedClientCertRequest(view, request);
                }

                // This overload exists only from API 23 on, hence the annotation; older devices
                // reach the deprecated overload above.
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });
        } else if (pageType == 3) {
            if (title.length() > 0) {
                toolbarTitle.setText(title);
            } else {
                toolbarTitle.setText("");
            }
            //设置支持js
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //Boolean值，让JavaScript可以自动打开windows
            webView.getSettings().setSupportMultipleWindows(true); //Boolean值，是否允许多窗口，默认值是false
            // A plain WebViewClient keeps navigation in this view. WebFileChooser handles file
            // requests, and it relies on the activity and permission results forwarded further
            // down.
            webView.setWebViewClient(new WebViewClient());
            fileChooserHelper = new WebFileChooser(this);
            webView.setWebChromeClient(fileChooserHelper);
            webView.loadUrl(url);
        } else if (pageType == 4) { //通知逻辑
            if (title.length() > 0) {
                toolbarTitle.setText(title);
            } else {
                toolbarTitle.setText("");
            }
            //设置支持js
            webView.getSettings().setJavaScriptEnabled(true);
            //设置可以打开新页面
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());

            // Each part after the ? begins with &. For msgid "42" and token "abc" the address
            // therefore ends in ?&id=42&token=abc. If msgid is missing, string concatenation
            // writes the text null.
            String link = "https://student.example/newsview/notice.html?";
            String id = "&id=" + intent.getStringExtra("msgid");
            String token = "&token=" + SharedPrefs.getInstance(WebViewActivity.this).getString(Constants.token);
            String noticeUrl = link + id + token;

            webView.loadUrl(noticeUrl);
        } else {
            //设置支持js
            webView.getSettings().setJavaScriptEnabled(true);
            //设置可以打开新页面
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());

            // Reached for any other type, including the default 0 when no type extra was passed.
            toolbarTitle.setText("示例学院隐私政策");
            webView.loadUrl("https://student.example/privacy/CN.privacypolicy.html");
        }

    }

    //点击事件 im_back
    @OnClick({R.id.im_back})
    public void onViewClicked() {
        //回传结果
        if (pageType == 1) {
            CourseFragment.sFirstLoad = true;   //刷新
            LiveFragment.needRefresh = true;    //刷新
            Intent intent = getIntent();
            intent.putExtra("results", 1);
            setResult(3001, intent);
        } else if (pageType == 2) {
            Intent intent = getIntent();
            intent.putExtra("results", 2);
            setResult(3004, intent);
        }
        finish();
    }


    /**
     * Mirrors onViewClicked's result handling when the page passes a value of 1, but it does not
     * set the fragment refresh flags. Any other numeric value does nothing.
     */
    public class JsBridge {
        //传入的参数根据测试结果类型来选择；string类型传入不需要转换；
        //int类型传入需要转换一下
        @JavascriptInterface
        public void get(String info) {
            if (Integer.valueOf(info) == 1) {
                if (pageType == 1) {
                    Intent intent = getIntent();
                    intent.putExtra("results", 1);
                    setResult(3001, intent);
                } else if (pageType == 2) {
                    Intent intent = getIntent();
                    intent.putExtra("results", 2);
                    setResult(3004, intent);
                }
                finish();
            }
        }
    }

    /**
     * Single-Uri callback, checked first in the fileChooserRequestCode branch of onActivityResult.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Set by onShowFileChooser. Each result path answers it once and then sets it to null, so a
     * new chooser starts from a clean state.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Target file for a camera photo. It is set by launchImageCapture and used when a result
     * carries no data Uri, and scanFileInGallery uses it too.
     */
    public Uri cameraImageUri;

    public class FileChooserChromeClient extends WebChromeClient {
        //Android 5.0或更高版本
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            final String[] acceptTypes = fileChooserParams.getAcceptTypes();
            for (int i = 0; i < acceptTypes.length; i++) {
                if (acceptTypes[i].contains("image")) {
                    captureVideo = false;
                } else {
                    captureVideo = true;
                }
            }
            // Stored before anything is launched so onActivityResult can deliver the choice.
            // Returning true tells WebView that this code will call the callback.
            filePathCallbacks = filePathCallback;
            if (captureVideo) {
                launchVideoCapture();
            } else {
                launchImageCapture();
            }
            return true;
        }
    }

    public boolean captureVideo = false;
    /**
     * Request code for the photo or gallery chooser; onActivityResult tells it apart from 120,
     * which is used for video capture.
     */
    public int fileChooserRequestCode = 1234;

    public final void launchVideoCapture() {
        //调用照相机摄像
        Intent takeIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        takeIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//0代表低质量，适合彩信发送，1代表高质量
        takeIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//限制录像时间
        // Request code 120 sends the result to the video branch of onActivityResult.
        startActivityForResult(takeIntent, 120);
    }

    public final void launchImageCapture() {
        //调用照相机拍照或从图库选择
        String imagePath = getExternalFilesDir("").getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        // The name follows IMG_yyyyMMdd_hhmmss.jpg, taken from a China-locale calendar, with hh as
        // the 12-hour hour field.
        String imageName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = new File(imagePath + imageName);
        this.cameraImageUri = Uri.fromFile(file);

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraImageUri);

        Intent fileIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(fileIntent, "Image Chooser");
        // The gallery picker is the main chooser target, and camera capture is added as an extra
        // option; both return under fileChooserRequestCode.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
        startActivityForResult(chooserIntent, fileChooserRequestCode);
    }

    //(当调用照相机后回调触发)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type 3's WebFileChooser sees every result first, whatever the request code, and then the
        // branches below still run.
        if (fileChooserHelper != null) {
            fileChooserHelper.onActivityResult(requestCode, resultCode, data);
        }

        // Request code 100 serves both kinds of callback: the array callback goes through
        // handleMultipleFilesResult, which reads data itself, and the single one gets uri.
        if (requestCode == 100) {   //客户选照片或视频
            if (filePathCallback == null && filePathCallbacks == null) {
                return;
            }
            Uri uri = null;
            //拍摄的照片或视频
            if (data != null && resultCode == RESULT_OK) {
                uri = data.getData();
            }
            if (filePathCallbacks != null) {
                handleMultipleFilesResult(requestCode, resultCode, data);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(uri);
                filePathCallback = null;
            }
        } else if (requestCode == 120) {  //拍摄视频
            if (filePathCallback == null && filePathCallbacks == null) {
                return;
            }

            //从回调返回后处理响应操作
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }

            if (filePathCallbacks != null) {
                if (resultCode == RESULT_OK) {
                    filePathCallbacks.onReceiveValue(new Uri[]{result});
                    filePathCallbacks = null;
                } else {
                    filePathCallbacks.onReceiveValue(new Uri[]{});
                    filePathCallbacks = null;

                }
            } else if (filePathCallback != null) {
                if (resultCode == RESULT_OK) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(Uri.EMPTY);
                    filePathCallback = null;
                }
            }
        } else if (requestCode == fileChooserRequestCode) {  //图片选择或拍照返回
            if (uploadCallback != null) {
                handleSingleFileResult(resultCode, data);
            } else if (filePathCallbacks != null) {
                handleFileChooserResult(resultCode, data);
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Single-Uri callback, checked by the 100 and 120 branches after filePathCallbacks.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Requires filePathCallbacks to be non-null, as the caller checks. A picked gallery item sends
     * its Uri. An intent without a data Uri, or no intent at all, sends cameraImageUri, since the
     * camera wrote there. A cancel sends null.
     */
    public final void handleFileChooserResult(int resultCode, Intent data) {  //处理图片选择或拍照的结果

        if (RESULT_OK == resultCode) {

            //通知系统图库更新
            scanFileInGallery();

            Uri result = null;
            if (data != null) {
                Uri data1 = data.getData();
                if (data1 != null) {
                    result = data1;
                    //系统文件管理器
                    Uri[] contents = new Uri[]{result};
                    filePathCallbacks.onReceiveValue(contents);
                } else {
                    filePathCallbacks.onReceiveValue(new Uri[]{this.cameraImageUri});
                }
            } else {
                //相机照片
                result = this.cameraImageUri;
                Uri[] contents = new Uri[]{result};
                new StringBuilder().append("自定义结果：").append(result.toString());
                filePathCallbacks.onReceiveValue(contents);
            }
        } else {
            // Answering with null on cancel ends the chooser, so WebView will accept a later file
            // request.
            filePathCallbacks.onReceiveValue(null);
        }
        // Cleared after every outcome so a later result cannot reach a stale callback.
        filePathCallbacks = null;
    }

    /**
     * Same flow as handleFileChooserResult for the single-Uri callback. Here, though, an intent
     * without a data Uri sends null rather than cameraImageUri.
     */
    public final void handleSingleFileResult(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {

            //通知系统图库更新
            scanFileInGallery();

            Uri result = null;
            if (data != null) {
                Uri data1 = data.getData();
                if (data1 != null) {
                    result = data1;
                    uploadCallback.onReceiveValue(result);
                } else {
                    uploadCallback.onReceiveValue(null);
                }
            } else {
                result = this.cameraImageUri;
                new StringBuilder().append("自定义结果：").append(result.toString());
                uploadCallback.onReceiveValue(result);
            }
        } else {
            uploadCallback.onReceiveValue(null);
        }
        // Cleared after every outcome so the callback is answered only once.
        uploadCallback = null;
    }

    //Android Version >= 5.0
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleMultipleFilesResult(int requestCode, int resultCode, Intent data) {
        // Acts only for request 100 and ignores every other code.
        if (requestCode == 100) {
            if (filePathCallbacks == null) {
                return;
            }
            Uri[] results = null;

            if (resultCode == RESULT_OK) {
                if (data == null) {
                    // With no intent back, the camera is taken to have written to cameraImageUri.
                    results = new Uri[]{this.cameraImageUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // With three ClipData items and no data string this gives three Uris. A
                    // non-null data string then replaces the array with just that one Uri.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // On cancel, results is still null here, which ends the chooser.
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        }
    }

    //Scan the file by the system to provide photo album updates
    public final void scanFileInGallery() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(this.cameraImageUri);
        // The broadcast asks the media scanner to index the captured file so it shows up in
        // gallery apps.
        sendBroadcast(mediaScanIntent);
    }

    @Override
    public void initView() {
        // Sets the privacy-policy title; the type branches in initData set their own titles.
        toolbarTitle.setText("示例学院隐私政策");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (pageType == 1 || pageType == 2) {
            // For types 1 and 2 the Back key is consumed on both down and up events. That leaves
            // the toolbar button or the page's bridge call as the only ways out, and both set a
            // result.
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //禁止返回键
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fileChooserHelper != null) {
            // WebFileChooser exists only for type 3 and receives the permission results here.
            fileChooserHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
