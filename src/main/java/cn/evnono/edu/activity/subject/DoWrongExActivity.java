/*
 * Shows the wrong-answer exercise page in a WebView and switches to an error panel when loading
 * fails or the network is down. The URL is built from the "content" extra plus a flag derived from
 * the Android major version. Either WebViewClient error callback clears loadSucceeded, and
 * onPageFinished reads that flag to choose between showing the page and destroying it behind the
 * error panel. Page script calls JsBridge (registered as "jsInterface"), which stores action and
 * type. onKeyDown later reads type to decide whether a back press calls into the page or closes
 * the activity.
 */
package cn.evnono.edu.activity.subject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.my.MyTeacherActivity;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.Bridge;
import app.util.NetworkUtils;
import cn.evnono.edu.view.LollipopFixedWebView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

/**
 *  我的错题
 */
public class DoWrongExActivity extends BaseActivity {
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.dong)
    ImageView dong;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.iv_doex_back)
    ImageView iv_doex_back;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Full address passed to loadUrl, kept for logging.
     */
    private String url;
    private String action;
    /**
     * Set only by JsBridge. It stays 0 until the page sends a message. 0 makes back call the
     * page's getAndroidback, 2 closes the activity, and any other value swallows the back press.
     */
    private int type;
    private AnimationDrawable loadingAnim;
    /**
     * Starts true and is only ever set false by the error callbacks, so after one error every
     * later onPageFinished takes the failure branch.
     */
    private boolean loadSucceeded = true;
    /**
     * Set true only by a successful onPageFinished. While false, an error also reveals
     * iv_doex_back so the user can leave.
     */
    private boolean webPageReady = false;
    /**
     * Only read in onProgressChanged; while it is false, the dong indicator is shown on every
     * progress value below 100.
     */
    private boolean progressHidden = false;
    /**
     * After parsing this no longer holds the version: it becomes 0 for major 6 or higher and 1
     * below. Example: "5.1.1" gives 5, so 1; "10" gives 10, so 0. An empty or unparsable release
     * string leaves the default 0.
     */
    private int androidMajor = 0;
    private WebView currentWebView;

    @Override
    protected void initView() {
        // Appended verbatim right after the flag digit with no separator; a missing extra appends
        // the text "null".
        String content = getIntent().getStringExtra("content");
        iv_doex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取Android版本
        String androidVersion = android.os.Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(androidVersion)) {
            // split takes a regex, so the dot must be escaped to split "5.1.1" into "5", "1", "1".
            String[] androidVersions = androidVersion.split("\\.");
            try {
            if (androidVersions.length != 0) {
                for (int i = 0; i < androidVersions.length; i++) {
                    // Only the first segment is parsed, whatever the index.
                    androidMajor = Integer.valueOf(androidVersions[0]);
                }
            } else {
                androidMajor = Integer.valueOf(androidVersion);
            }

            if (androidMajor >= 6) {
                androidMajor = 0;
            } else {
                androidMajor = 1;
            }
            } catch (NumberFormatException e) {
                // 无法解析时保留默认值
            }
        }
        // Example: flag 1 and content "&x=2" give "...handSetInfo=1&x=2".
        url = "https://topic.example/?handSetInfo=" + androidMajor + content;
        Log.e("doexactivityUrl", "initView: " + url);
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);// 设置缓冲大小，我设的是20M
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);//开启数据库
        //启用支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page script reaches JsBridge.nativeShare under the name "jsInterface".
        webView.addJavascriptInterface(new JsBridge(), "jsInterface");
        webSettings.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("tag", "shouldInterceptRequest: " + url);
                // A URL containing both marker substrings gets an empty response with null type,
                // encoding and data, so nothing is fetched for it.
                if (url.contains("meituan") && url.contains("ele")) {
                    WebResourceResponse response = new WebResourceResponse(null, null, null);
                    return response;
                }
                return super.shouldInterceptRequest(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView; returning true tells WebView
                // the app has handled it.
                view.loadUrl(url);
                Log.e("tag", "shouldOverrideUrlLoading: ");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentWebView = view;
                // Error callbacks for the load fire before this, so the flag here reflects the
                // whole page.
                if (loadSucceeded) {
                    webPageReady = true;

                    //网页加载成功，隐藏加载的view
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    if (loadingAnim != null) {
                        loadingAnim.stop();
                    }
                    //网页加载失败，把整个view隐藏，显示一个加载失败的图片
                    dong.setVisibility(View.GONE);
                    // The network state picks between a no-network message and a generic
                    // load-failure message.
                    boolean netStatus = NetworkUtils.isNetworkConnected(DoWrongExActivity.this);
                    if (!netStatus) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击返回再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    // After destroy this view cannot load again; the only way out is the back
                    // controls.
                    view.destroy(); //销毁Webview
                }
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: " + error);
                //把标志位置为false，表示网页加载失败
                loadSucceeded = false;

                //当网页还没加载出来的时候，显示一个关闭窗口的按钮
                if (!webPageReady) {
                    iv_doex_back.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //把标志位置为false，表示网页加载失败
                loadSucceeded = false;

                //当网页还没加载出来的时候，显示一个关闭窗口的按钮
                if (!webPageReady) {
                    iv_doex_back.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("tag", "onReceivedTitle: " + title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed at once so the page does not block; confirm and prompt are
                // cancelled, so page script sees false and null.
                Log.e("tag", "onReceiveValuessss: " + message.toString());
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + message.toString());
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the loader is hidden and the page shown. showNetError then re-checks the
                // network and may swap the page back out for the error panel.
                if (newProgress == 100) {
                    if (loadingAnim != null) {
                        loadingAnim.stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showNetError();
                } else {
                    if (!progressHidden) {
                        dong.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override

    protected void onDestroy() {
        // The animation is stopped before the WebView is torn down. clearCache(true) also removes
        // disk files, and the field is nulled so later code sees no live view.
        if (loadingAnim != null) {
            loadingAnim.stop();
        }
        //释放webview资源
        if (webView != null) {
            webView.clearCache(true); //解决特定机型webview引起的OOM问题
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Does nothing while connected. When offline, it posts the UI switch through handler so it
     * runs on the main thread even if called from elsewhere.
     */
    public void showNetError() {
        boolean netStatus = NetworkUtils.isNetworkConnected(this);
        if (!netStatus) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!netStatus) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                }
            });
        }
    }

    /**
     * Created during activity construction on the main thread, so runnables posted to it touch
     * views on the UI thread.
     */
    final Handler handler = new Handler();

    /**
     * Bridge methods annotated with JavascriptInterface run on a WebView background thread, which
     * is why view changes below go through handler.
     */
    private class JsBridge {
        @JavascriptInterface
        public void nativeShare(String content) {
            Gson gson = new Gson();
            // The JSON message is parsed into Bridge. Its name selects the action, and its type is
            // kept for the next back press.
            Bridge bridge = gson.fromJson(content, Bridge.class);
            action = bridge.getName();
            type = bridge.getType();
            if (action.equals("back")) {
                finish();
            } else if (action.equals("error")) {
                // Shows the load-failure panel with a fixed message, without checking the network.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                });
            } else if (action.equals("askTeacher")) {
                Intent intent = new Intent(DoWrongExActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (action.equals("onKeyDown")) {
                Log.e("tag", "nativeShare: " + action);
            }
        }

    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_ex;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("tag", "onKeyDown: " + type);
            if (type == 0) {
                JSONObject json = new JSONObject();
                json.put("back", "back");
                // evaluateJavascript exists from KitKat (API 19) on; older devices fall back to a
                // javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            /*
                            evaluateJavascript回调中的value,为调用Js函数在Android中的返回值
                             */
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("tag", "onKeyDown:ddddd ");
                            // Calls the page function getAndroidback with arguments 1 and 2; its
                            // return value is only logged.
                            webView.evaluateJavascript("javascript:getAndroidback(" + 1 + "," + 2 + ")"
                                    , new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            logValue((String) value);
                                        }

                                        public void logValue(String value) {
                                            Log.e("tag", "onReceiveValue: " + value);
                                        }
                                    });
                        }
                    });
                } else {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getAndroidback(" + 1 + "," + 2 + ")");
                            // On this path the page is reloaded right after the script call.
                            webView.reload();
                        }
                    });
                }
            } else if (type == 2) {
                finish();
            }
            return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
