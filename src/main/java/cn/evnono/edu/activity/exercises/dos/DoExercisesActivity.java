/*
 * Hosts a web-based exercise page in a WebView and switches the screen between the page, a loading
 * image and an error panel. initView reads the exercise parameters from the launching Intent and
 * from stored preferences, builds a query string, loads the page and installs the WebView and
 * Chrome clients. When a load finishes without a recorded error, the build method chosen by
 * pageType makes a parameter string, which is passed to the page's getDataByAndroid function. The
 * page calls back through jsInterface to close the screen, show the error panel or open
 * MyTeacherActivity. The fields loadSuccess, retrying, url and query are state shared by these
 * callbacks and the retry button.
 */
package cn.evnono.edu.activity.exercises.dos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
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
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.Bridge;
import cn.evnono.edu.view.LollipopFixedWebView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.vod.R;
import com.google.gson.Gson;

import app.util.NetworkUtils;
import app.util.SharedPrefs;

/**
 * 答题页面
 **/
public class DoExercisesActivity extends BaseActivity {

    @BindView(R.id.webView)
    LollipopFixedWebView webView;//承载网页的工具
    @BindView(R.id.dong)
    ImageView dong;//加载动态
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.error_layout)
    FrameLayout errorLayout;


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    /**
     * Read from the Intent only when tDoType is 4, so it stays 0 for every other exercise kind.
     */
    public int isRepair;
    public int projectId;
    public int nodeId;
    public int tqId;
    public String sType;
    public String token;//用户标志
    public String paramSuffix;//参数

    public int type;
    public int isDo;
    public int tDoType;
    public int doAt;
    public int style;
    public int sId;
    public int examId;
    /**
     * Set to 1 when the Android major version is below 6 and to 0 otherwise, and sent as the first
     * URL parameter.
     */
    public int handSetType = 0;
    public int pageType;
    public AnimationDrawable loadingAnim;
    /**
     * Holds the last parameter string built. Every build method overwrites it and returns it.
     */
    public String query;
    /**
     * Only the legacy onReceivedError sets this to false, and only the retry button sets it back
     * to true. onPageFinished reads it to choose between injecting data and showing the error
     * panel.
     */
    public boolean loadSuccess = true;//默认成功
    public WebView currentWebView;
    /**
     * Once a retry sets this, onProgressChanged stops showing the loading image for pages that are
     * still loading.
     */
    public boolean retrying = false;
    /**
     * Hold the name and type from the last bridge message the page sent.
     */
    public String action;
    public int bridgeType;
    public String url;
    /**
     * Created while the activity object is constructed on the main thread, so the Runnables posted
     * to it run on the UI thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void initData() {
    }
    //处理JS交互内容
    public class JsInterface {

        /**
         * Parses the page's JSON into a Bridge and branches on its name. For example,
         * {"name":"back"} closes the screen, and an unmatched name does nothing.
         */
        @JavascriptInterface
        public void nativeShare(String json) {
            Bridge bridge=  new Gson().fromJson(json,Bridge.class);
                    action=bridge.getName();
                    bridgeType=bridge.getType();
            if (action.equals("back")) {
                finish();
            } else if (action.equals("error")) {
                // JavascriptInterface methods run on a WebView background thread, so view changes
                // are posted to the main-thread handler.
                handler.post(new Runnable() {
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.drawable.iv_no_data));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });
            } else if (action.equals("askTeacher")) {
                // Starts the teacher screen on top, so the exercise stays underneath in the back
                // stack.
                Intent intent=new Intent(DoExercisesActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (action.equals("onKeyDown")) {
            }
        }
    }
    @Override
    public void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing int extra defaults to 0 and a missing string extra to null, and these values
        // go straight into the query strings.
        Intent i = getIntent();
        nodeId = i.getIntExtra("n_id", 0);
        tqId = i.getIntExtra("tq_id", 0);
        sType = i.getStringExtra("s_type");
        isDo = i.getIntExtra("is_do", 0);
        tDoType = i.getIntExtra("t_dotype", 0);
        if (tDoType == 4) {
            examId = i.getIntExtra("exam_id", 0);
            isRepair = i.getIntExtra("is_repair", 0);
        }

        type = i.getIntExtra("type", 0);
        pageType = i.getIntExtra("DoExActivity", 0);
        doAt = i.getIntExtra("do_at", 0);
        style = i.getIntExtra("style", 0);
        // The h_type and content values are read here but not stored.
        i.getIntExtra("h_type", 0);
        sId = i.getIntExtra("s_id", 0);
        i.getStringExtra("content");

        // The token and project id come from preferences rather than the Intent, and every build
        // method includes them.
        token = SharedPrefs.getInstance(this).getString(Constants.token);
        projectId = SharedPrefs.getInstance(this).getInt(Constants.projectId);

        // Takes the part before the first dot as the major version. For example, "5.1.1" gives 5
        // and so 1, while "10" gives 10 and so 0. A release that will not parse leaves handSetType
        // at its default of 0.
        String release = Build.VERSION.RELEASE;//得到手机的安卓版本号
        if (!TextUtils.isEmpty(release)) {
            String[] split = release.split("\\.");
            try {
            if (split.length == 0) {
                handSetType = Integer.valueOf(release);
            } else {
                for (int j = 0; j < split.length; j++) {
                    handSetType = Integer.valueOf(split[0]);
                }
            }
            // 安卓6以下取1，否则取0
            if (handSetType < 6) {
                handSetType = 1;
            } else {
                handSetType = 0;
            }
            } catch (NumberFormatException e) {
                // 无法解析时保留默认值
            }
        }
        // Besides building the string, buildTypeQuery overwrites tqId with nodeId when type is not
        // 2. Later calls to buildTqIdQuery therefore see the changed value.
        paramSuffix = buildTypeQuery();
        // The full address is kept in url so the retry button can reload exactly the same page.
        url = "https://topic.quizhost.example/?handSetInfo=" + handSetType + paramSuffix;
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 20 is 20,971,520 bytes, and the cache is kept in the app's private cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);// 设置缓冲大小，单位字节，我装20M
        String appCachePath = getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);// 可以读取文件缓存(manifest生效)
        webSettings.setAppCacheEnabled(true);// 提供缓冲最关键的一步
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JsInterface to page scripts as the global object jsInterface, whose nativeShare
        // takes a JSON string.
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        webSettings.getJavaScriptCanOpenWindowsAutomatically();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Runs after each load. It injects data if no error was recorded during the load, and
            // otherwise stops the loading image and shows the error panel.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentWebView = view;
                if (loadSuccess) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    String s = null;
                    // pageType 1 uses the type-based query, 2 the n_id query, 3 the tq_id query
                    // and 4 the basic query. Any other value leaves s as null.
                    if (pageType == 1) {
                        s = buildTypeQuery().toString();
                    } else if (pageType == 2) {
                        s = buildNIdQuery().toString();
                    } else if (pageType == 3) {
                        s = buildTqIdQuery().toString();
                    } else if (pageType == 4) {
                        s = buildBasicQuery().toString();
                    }
                    // Encoding with toJSONString turns the parameter string into a quoted, escaped
                    // JavaScript string literal, for example getDataByAndroid("&t_dotype=1&...").
                    s = "javascript:getDataByAndroid(" + JSONObject.toJSONString(s) + ")";
                    webView.evaluateJavascript(s, null);
                } else {
                    if (null != loadingAnim) {
                        loadingAnim.stop();
                    }
                    dong.setVisibility(View.GONE);
                    // Shows the no-network message when the device is offline, and the generic
                    // load-failure message otherwise.
                    if (!NetworkUtils.isNetworkConnected(DoExercisesActivity.this)) {
                        //网络未连接执行的操作
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.drawable.iv_no_data));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    errorLayout.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                }
            }

            // Loads every navigated address in this same WebView instead of handing it to another
            // app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only this older callback marks the load as failed. The API 23 variant below only
                // shows the back arrow and leaves loadSuccess unchanged.
                loadSuccess = false;
                ivBack.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedClientCertRequest(android.webkit.WebView webView, ClientCertRequest request) {
                super.onReceivedClientCertRequest(webView, request);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                ivBack.setVisibility(View.VISIBLE);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, String s) {
                // A request whose address contains both substrings gets an empty response, so it
                // never reaches the network.
                if (s.contains("meituan") && s.contains("ele")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(webView, s);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100% progress the loading image is hidden and the page is shown. showNetError
                // then hides the page again if the device has gone offline.
                if (newProgress == 100) {
                    if (null != loadingAnim) {
                        loadingAnim.stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showNetError();
                } else {
                    if (!retrying) {
                        dong.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView webView, String s, String s1, JsResult jsResult) {
                // Alerts are confirmed without showing a dialog, so page scripts never block on
                // them.
                jsResult.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView webView, String s, String s1, JsResult jsResult) {
                // Confirms are cancelled without showing a dialog, so confirm() in the page always
                // returns false.
                jsResult.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                // Prompts are cancelled the same way, so prompt() in the page gets no input.
                jsPromptResult.cancel();
                return true;
            }
        });
    }

    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is swallowed. The screen closes only through iv_back, im_back or a
        // "back" message from the page.
        if (keyCode == event.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_ex;
    }

    //构造参数
    public String buildTypeQuery() {
        // Builds the parameter string for pageType 1 and for the initial URL. When tDoType is 4,
        // it builds the exam form with exam_id and show_err; otherwise it builds the practice form
        // with tq_id and do_at.
        JSONObject data = new JSONObject();
        try {
            data.put("t_dotype", tDoType);
            data.put("is_do", isDo);
            data.put("type_id", type);
            data.put("do_at", doAt);
            data.put("pid", projectId);
            data.put("sid", sId);
            if (tDoType == 4) {
                data.put("exam_id", examId);
                data.put("is_repair", isRepair);
            } else {
                data.put("tq_id", tqId);
                data.put("n_id", nodeId);
            }
            data.put("token", token);
            if (type != 2) {
                // When type is not 2, the question id takes the node's value. For example, with
                // type 1 and n_id 7, the string gets tq_id=7, and so does any later buildTqIdQuery
                // call.
                tqId = nodeId;
            }
            if (tDoType == 4) {
                data.put("s_type", sType);
                // In the exam form, show_err carries the isRepair value, and is_do and do_at are
                // left out.
                query = "&t_dotype=" + tDoType + "&type_id=" + type + "&exam_id=" + examId + "&s_type=" + sType + "&show_err=" + isRepair + "&pid=" + projectId + "&sid=" + sId + "&token=" + token ;
            } else {
                data.put("s_type", sType);
                query = "&t_dotype=" + tDoType + "&is_do=" + isDo + "&type_id=" + type + "&tq_id=" + tqId + "&s_type=" + sType + "&do_at=" + doAt + "&pid=" + projectId + "&sid=" + sId + "&token=" + token ;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If an exception is caught, the method returns whatever an earlier build left in query.
        return query;
    }

    //构造参数
    public String buildNIdQuery() {
        JSONObject data = new JSONObject();
        try {
            data.put("t_dotype", tDoType);
            data.put("is_do", isDo);
            data.put("type", type);
            data.put("n_id", nodeId);
            data.put("s_type", sType);
            data.put("do_at", doAt);
            data.put("style", style);
            data.put("pid", projectId);
            data.put("sid", sId);
            data.put("token", token);

            query = "&t_dotype=" + tDoType + "&is_do=" + isDo + "&type=" + type + "&n_id=" + nodeId + "&s_type=" + sType + "&do_at=" + doAt + "&style=" + style + "&pid=" + projectId + "&sid=" + sId + "&token=" + token  ;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return query;
    }


    //构造参数
    public String buildTqIdQuery() {
        JSONObject data = new JSONObject();
        try {
            data.put("t_dotype", tDoType);
            data.put("is_do", isDo);
            data.put("type", type);
            data.put("tq_id", tqId);
            data.put("do_at", doAt);
            data.put("style", style);
            data.put("pid", projectId);
            data.put("sid", sId);
            data.put("token", token);

            query = "&t_dotype=" + tDoType + "&is_do=" + isDo + "&type=" + type + "&tq_id=" + tqId + "&do_at=" + doAt + "&style=" + style + "&pid=" + projectId + "&sid=" + sId + "&token=" + token  ;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return query;
    }

    //构造参数
    public String buildBasicQuery() {
        JSONObject data = new JSONObject();
        try {

            data.put("t_dotype", tDoType);
            data.put("is_do", isDo);
            data.put("type", type);
            data.put("do_at", doAt);
            data.put("pid", projectId);
            data.put("sid", sId);
            data.put("token", token);

            query = "&t_dotype=" + tDoType + "&is_do=" + isDo + "&type=" + type + "&do_at=" + doAt + "&pid=" + projectId + "&sid=" + sId + "&token=" + token ;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return query;
    }


    //点击事件的实现
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry://点击后重新加载网页
                if (webView != null) {
                    // Sets both flags before reloading so the new load's callbacks see a clean
                    // success state and do not show the loading image during progress.
                    retrying = true;
                    loadSuccess = true;
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(url);
                    webView.reload();
                    // The loading image is restarted and shown only when loadingAnim has been set.
                    if (null != loadingAnim) {
                        loadingAnim.start();
                        dong.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }

    /**
     * Acts only when the device is offline. It then hides the page and shows the error panel with
     * the no-network message through the main-thread handler.
     */
    public void showNetError() {
        final boolean connected = NetworkUtils.isNetworkConnected(this);
        if (!connected) {
            handler.post(new Runnable() {
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!connected) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.drawable.iv_no_data));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    retry.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Stops the animation, then clears the cache and destroys the WebView. Setting webView to
        // null afterwards makes the retry null check skip a destroyed view.
        if (null != loadingAnim) {
            loadingAnim.stop();
        }
        if (null != webView) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


}
