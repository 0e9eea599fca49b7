/*
 * Hosts a JavaScript-enabled WebView that loads an exercise page and swaps it for an error panel
 * when loading fails or the network is down. initView builds the start URL from the Android major
 * version and the "content" extra, configures storage and caching, and installs a WebViewClient
 * and a WebChromeClient. The two onReceivedError overrides record failure in loadOk, which
 * onPageFinished reads to decide between showing the page and showing the error panel. Page script
 * talks back through JsBridge; the bridgeType it stores later decides how onKeyDown handles the
 * back key.
 */
package cn.evnono.edu.activity.exercises.dos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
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

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.my.MyTeacherActivity;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.Bridge;
import cn.evnono.edu.view.LollipopFixedWebView;

import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.R;
import com.google.gson.Gson;

import app.util.NetworkUtils;

public class DoExercisesWrongActivity extends BaseActivity {

    @BindView(R.id.web_view)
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

    @BindView(R.id.rl_webs)
    RelativeLayout reWebs;

    @BindView(R.id.error_layout)
    FrameLayout errorLayout;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Stopped if set, but nothing in this class assigns it, so every stop call is guarded by a
     * null check.
     */
    public AnimationDrawable loadingAnim;
    public String url;
    /**
     * Starts true and is only ever set to false, by the two onReceivedError overrides;
     * onPageFinished reads it to pick success or the error panel.
     */
    public boolean loadOk = true;
    public boolean pageFinished = false;
    public boolean progressStarted = false;
    public final Handler handler = new Handler();
    public String bridgeName;
    /**
     * Set by JsBridge.nativeShare from the page's JSON and read by onKeyDown; 0 (the default)
     * forwards back presses to the page, 1 ignores them, 2 finishes the activity.
     */
    public int bridgeType;
    /**
     * Sent to the page as a query value: 0 for Android major version 6 or later, 1 for earlier
     * versions or when the version string is empty.
     */
    public int handSetType = 0;
    public WebView currentWebView;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_exercises_wrong;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        String content = getIntent().getStringExtra("content");

        iv_doex_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String phoneVision = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(phoneVision)) {
            //如果不为空就进
            String[] arr = phoneVision.split("\\.");
            try {
            if (arr.length == 0) {
                handSetType = Integer.valueOf(phoneVision);
            } else {
                for (int i = 0; i < arr.length; i++) {
                    handSetType = Integer.valueOf(arr[0]);
                }
            }
            if (handSetType >= 6) {
                handSetType = 0;
            } else {
                handSetType = 1;
            }
            } catch (NumberFormatException e) {
                // 无法解析时保留默认值
            }
        }

        // The content extra is appended right after the flag with no separator added, so content
        // "&id=5" with flag 0 yields "handSetInfo=0&id=5".
        url = "https://topic.example/?handSetInfo=" + handSetType + content;
        //加载url
        webView.loadUrl(url);
        //设置websetting
        WebSettings webSettings = webView.getSettings();
        //支持缓存策略
        webSettings.setDomStorageEnabled(true);
        // 10 MiB (10,485,760 bytes); the app cache limit below is twice that, 20,971,520 bytes.
        long size = 1024 * 1024 * 10;
        webSettings.setAppCacheMaxSize(size * 2);
        String cacheDirPath = getCacheDir().getAbsolutePath();

        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // 设置js可用
        webSettings.setJavaScriptEnabled(true);
        //开启javascript设置
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page script reaches JsBridge as the global object jsInterface, e.g.
        // jsInterface.nativeShare(jsonString).
        webView.addJavascriptInterface(new JsBridge(), "jsInterface");

        boolean javaScriptCanOpenWindowsAutomatically = webSettings.getJavaScriptCanOpenWindowsAutomatically();
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentWebView = view;
                // On a failed load the panel text depends on connectivity: with a connection it
                // reports a data load failure, without one a network problem. The WebView is then
                // hidden and destroyed, so a failed page cannot be reloaded in this activity.
                if (loadOk) {
                    //load成功
                    pageFinished = true;
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    //load失败
                    if (loadingAnim != null)
                        loadingAnim.stop();
                    dong.setVisibility(View.GONE);
                    if (NetworkUtils.isNetworkConnected(DoExercisesWrongActivity.this)) {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    } else {
                        //网络请求失败
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击返回再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    }
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    view.destroy();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            @RequiresApi(api = 23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors on sub-resources such as images or scripts are ignored; only a main-frame
                // failure marks the whole load as failed.
                if (!request.isForMainFrame()) {
                    return;
                }

                //load失败
                loadOk = false;
                // The back arrow is revealed only if the failure comes before any page has
                // finished loading.
                if (!pageFinished) {
                    iv_doex_back.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A URL containing both substrings gets an empty response, so the request is
                // answered without going to the network.
                if (url.contains("meituan") && url.contains("ele")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the same scheme and host as the start URL stay in this WebView; all
                // others go to an external app. Returning true in both cases stops the WebView
                // from handling the navigation itself.
                if (isStartHost(url)) {
                    //直接使用webView加载新的url
                    view.loadUrl(url);
                } else {
                    openInBrowser(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //load失败

                loadOk = false;
                if (!pageFinished) {
                    iv_doex_back.setVisibility(View.VISIBLE);
                }
            }
        };
        webView.setWebViewClient(webViewClient);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed immediately without showing a dialog, so page script
                // continues as if the user pressed OK.
                result.confirm();
                return true;
            }
            // 弹窗内容被确定时回调
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result){
                // Cancelling makes the page's confirm() return false, with no dialog shown.
                result.cancel();
                return true;
            }

            // 弹窗以输入框形式弹出时回调
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result){
                // Cancelling makes the page's prompt() return null, with no dialog shown.
                result.cancel();
                return true;
            }
            @Override
            public void onProgressChanged(WebView view, int progress) { //进度发生变化的时候调用
                super.onProgressChanged(view, progress);
                // At 100 the spinner is hidden and the page shown, then showNetworkError checks
                // connectivity again and may replace the page with the error panel.
                if (progress == 100) { //加载完毕

                    if (loadingAnim != null)
                        loadingAnim.stop();
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showNetworkError();
                } else {
                    // progressStarted is never set in this class, so the spinner is shown on every
                    // progress update below 100.
                    if (!progressStarted) {
                        dong.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Compares scheme and host case-insensitively with the start URL in url and ignores path and
     * query. For example, scheme https with hosts "A.x" and "a.x" matches, while http against
     * https does not. Returns false if either URL is null.
     */
    private boolean isStartHost(String target) {
        if (target == null || url == null) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri next = Uri.parse(target);
        return start.getScheme() != null && start.getScheme().equalsIgnoreCase(next.getScheme())
                && start.getHost() != null && start.getHost().equalsIgnoreCase(next.getHost());
    }

    /**
     * Only http and https links are handed to another app; other schemes are dropped silently, as
     * is the case where no app can handle the link.
     */
    private void openInBrowser(String target) {
        if (target == null) {
            return;
        }
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // 没有可打开链接的应用
            }
        }
    }

    /**
     * 网络不可用时显示错误页
     */
    public void showNetworkError() {
        // Does nothing while a connection exists; otherwise it posts the swap to the error panel
        // through handler so the view changes run in order on the handler's thread.
        final boolean loaded = NetworkUtils.isNetworkConnected(this);
        if (!loaded) {//调用回调
            handler.post(new Runnable() {
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!loaded) {
                        //网络请求失败
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    } else {
                        //页面加载失败
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                }
            });
        }
    }

    /************
     * webView操作
     ***********/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are always consumed (returns true), so the activity closes only when
        // bridgeType is 2 or the page calls back through the bridge.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bridgeType == 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("back", "back");
                // Posted to the WebView so the script runs on its thread. The page function
                // getAndroidback receives the fixed arguments 1 and 2, and its return value is
                // ignored.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:getAndroidback(1,2)", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });

                    }
                });
            } else if (bridgeType == 1) {
                // 不做处理
            } else if (bridgeType == 2) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Exposed to page script as jsInterface. Its methods run on a WebView background thread, which
     * is why the error case posts its view changes through handler.
     */
    public class JsBridge {
        /**
         * 供网页调用的原生接口
         */
        @JavascriptInterface
        public void nativeShare(String value) {
            // The argument is JSON parsed into Bridge with Gson. Name and type are stored before
            // dispatching on the name, so even names that do nothing still change how the back key
            // behaves.
            Bridge valueBr = new Gson().fromJson(value, Bridge.class);
            bridgeName = valueBr.getName();
            bridgeType = valueBr.getType();
            if (bridgeName.equals("back")) {
                finish();
            } else if (bridgeName.equals("error")) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        //页面加载失败
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请返回重试");
                    }
                });
            } else if (bridgeName.equals("askTeacher")) {
                Intent intent = new Intent(DoExercisesWrongActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (bridgeName.equals("onKeyDown")) {
                // 不做处理
            }
        }

    }

    @Override
    public void onDestroy() {
        if (loadingAnim != null) {
            loadingAnim.stop();
        }

        //停止加载web页
        if (webView != null) {
            // Passing true also deletes the disk cache files. The field is then nulled so the view
            // cannot be used after destroy.
            webView.clearCache(true); // 清除 WebView 缓存
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        // Clicks on retry also arrive here, but only im_back is handled, so a retry click
        // currently has no effect.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
