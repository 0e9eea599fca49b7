/*
 * Hosts an exercise page in a WebView and feeds it the question parameters this screen is started
 * with. initView reads ids from the launching Intent and from SharedPrefs, builds a query string
 * with buildFullParams and loads it. When continueFlag is 1, the question fields come instead from
 * the JSON in the content extra. When a page finishes without a recorded error, one of four
 * builders chosen by tag refills jsonArgs, and that JSON is passed to the page's getDataByAndroid
 * function. The page calls back through JsBridge, while load progress, the offline check and the
 * retry button switch between the WebView, the loading image and errorLayout.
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
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.Bridge;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import cn.evnono.edu.view.LollipopFixedWebView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

public class DoExActivity extends BaseActivity {
    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.dong)
    ImageView dong;
    /**
     * These ids and flags come from Intent extras in initView. When continueFlag is 1, the
     * question fields are then overwritten from the content JSON.
     */
    private int nodeId;
    private int questionId;
    private int isDo;
    private int taskDoType;
    private int questionType;
    private String subjectType;
    /**
     * Chooses which builder runs in onPageFinished: 1 is full, 2 drops tq_id, 3 drops n_id and
     * s_type, and 4 is minimal. Any other value leaves jsArgs unchanged.
     */
    private int tag;
    private int doAt;
    /**
     * Read from SharedPrefs and sent both in the URL query and in the JSON passed to the page.
     */
    private String token;
    private int subjectId;
    @BindView(R.id.img_net)
    ImageView imgNet;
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
    private int projectId;
    /**
     * The full address is kept so the retry button loads exactly the URL built at launch.
     */
    private String url;
    /**
     * Every builder overwrites this shared field, so it always holds the most recent builder's
     * query.
     */
    private String query;
    private String params;
    /**
     * Written by the builders as a side effect; onPageFinished reads it right after calling one of
     * them.
     */
    private String jsonArgs;
    private int style;
    /**
     * Holds 0 when the Android release's major number is 6 or higher and 1 below that. It is sent
     * to the page as handSetInfo.
     */
    private int systemVersionFlag = 0;
    /**
     * Cleared by the legacy onReceivedError callback and set again by retry. While it is false, a
     * finished page gets no data and only the loading image is hidden.
     */
    private boolean pageOk = true;
    private WebView currentWebView;
    private int continueFlag;
    /**
     * The raw s_type value from the content JSON, kept as Object so it is passed on with whatever
     * JSON type it has.
     */
    private Object subjectTypeObj;
    /**
     * Holds the last type and name the page sent through nativeShare.
     */
    private int bridgeType;
    private String bridgeName;
    private AnimationDrawable loadingAnim;
    /**
     * Once retry sets this, progress below 100 no longer makes the loading image visible.
     */
    private boolean retrying = false;
    /**
     * Created with the activity on the main thread, so runnables posted here change views on that
     * thread.
     */
    final Handler handler = new Handler();

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_ex;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        nodeId = intent.getIntExtra("n_id", 0);
        questionId = intent.getIntExtra("tq_id", 0);
        subjectType = intent.getStringExtra("s_type");
        isDo = intent.getIntExtra("is_do", 0);
        taskDoType = intent.getIntExtra("t_dotype", 0);
        questionType = intent.getIntExtra("type", 0);
        tag = intent.getIntExtra("tag", 0);
        doAt = intent.getIntExtra("do_at", 0);
        style = intent.getIntExtra("style", 0);
        intent.getIntExtra("h_type", 0);
        continueFlag = intent.getIntExtra("countinue", 0);
        String note = intent.getStringExtra("content");
        token = SharedPrefs.getInstance(this).getString(Constants.token);
        subjectId = SharedPrefs.getInstance(this).getInt(Constants.subjectTypeId);
        projectId = SharedPrefs.getInstance(this).getInt(Constants.projectId);
        // When resuming, the content extra must be a JSON object whose tq_id, is_do, t_dotype and
        // type hold Integer values. A missing key fails unboxing with a NullPointerException, and
        // any other number type fails the cast.
        if (continueFlag == 1) {
            JSONObject jsonObject = JSONObject.parseObject(note);
            questionId = (int) jsonObject.get("tq_id");
            isDo = (int) jsonObject.get("is_do");
            subjectTypeObj = jsonObject.get("s_type");
            taskDoType = (int) jsonObject.get("t_dotype");
            questionType = (int) jsonObject.get("type");
        }
        //判断安卓系统版本
        String deviceVersion = android.os.Build.VERSION.RELEASE;
        // Only the leading number of the release string counts. "5.1.1" splits to 5 and gives flag
        // 1, while "10" gives 10 and flag 0. A release that does not start with digits throws
        // NumberFormatException before any assignment, so the flag stays 0.
        if (!TextUtils.isEmpty(deviceVersion)) {
            //根据"."切割获得数组
            String[] deviceVersionArr = deviceVersion.split("\\.");
            try {
            if (deviceVersionArr.length == 0) {
                //转为int类型，方便与6比较
                systemVersionFlag = Integer.valueOf(deviceVersion);
            } else {
                for (int i = 0; i < deviceVersionArr.length; i++) {
                    systemVersionFlag = Integer.valueOf(deviceVersionArr[0]);
                }
            }
            if (systemVersionFlag >= 6) {
                systemVersionFlag = 0;
            } else {
                systemVersionFlag = 1;
            }
            } catch (NumberFormatException e) {
                // 无法解析时保留默认值
            }
        }
        // The returned query starts with "&", so it follows the handSetInfo parameter directly.
        // jsonArgs is filled here too, but the page only receives JSON later, in onPageFinished.
        params = buildFullParams();
        url = "https://topic.example/?handSetInfo=" + systemVersionFlag + params;
        // the query carries the token, so only the address part is logged
        Log.e("doexactivityUrl", "initView: " + url.split("\\?")[0]);
        webView.loadUrl(url);
        WebSettings setting = webView.getSettings();
        setting.setDomStorageEnabled(true);
        setting.setAppCacheMaxSize(20 * 1024 * 1024);
        setting.setAppCachePath(getCacheDir().getAbsolutePath());
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);
        setting.setDatabaseEnabled(true);
        // JavaScript is needed both for the getDataByAndroid call and for the jsInterface object
        // added below.
        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach JsBridge as window.jsInterface. Only methods marked
        // @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(new JsBridge(), "jsInterface");
        setting.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient() {
            // jsArgs keeps its value across page loads. A tag outside 1 to 4 therefore resends the
            // previous value, or null on the first load.
            private String jsArgs;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("tag", "shouldInterceptRequest: " + url.split("\\?")[0]);
                // A request whose URL contains both marker substrings gets an empty response
                // instead of being fetched. Every other request goes through default handling.
                if (url.contains("meituan") && url.contains("ele")) {   // 拦截请求 返回一个空的响应
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);    // 正常加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView. Returning true tells the
                // WebView the app handled it, so links never leave this screen.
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
                // Only a load with no legacy error pushes data into the page. The builder picked
                // by tag rewrites jsonArgs, which becomes the single argument of getDataByAndroid.
                if (pageOk) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    if (tag == 1) {
                        // The return value is ignored; the call is made for its side effect on
                        // jsonArgs.
                        buildFullParams();
                        jsArgs = jsonArgs;
                    } else if (tag == 2) {
                        buildParamsWithoutTq();
                        jsArgs = jsonArgs;
                    } else if (tag == 3) {
                        buildParamsWithoutSubject();
                        jsArgs = jsonArgs;
                    } else if (tag == 4) {
                        buildMinimalParams();
                        jsArgs = jsonArgs;
                    }
                    // evaluateJavascript exists only from API 19; older versions run the same call
                    // through a javascript: URL.
                    if (Build.VERSION.SDK_INT >= 19) {
                        webView.evaluateJavascript("javascript:getDataByAndroid(" + jsArgs + ")", null);
                    } else {
                        webView.loadUrl("javascript:getDataByAndroid(" + jsArgs + ")");
                    }
                } else {
                    // After a failed load, only the loading image is removed, and errorLayout is
                    // left as it was.
                    if (loadingAnim != null){
                        loadingAnim.stop();
                    }
                    dong.setVisibility(View.GONE);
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
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Android's default implementation of the newer overload, reached through its
                // super call, forwards only main-frame errors here. So subresource failures never
                // clear pageOk.
                pageOk = false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("tag", "onReceivedTitle: " + title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String param, JsResult result) {
                Log.e("tag", "onReceiveValuessss: " + param.toString());
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String param, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + param.toString());
                // Cancelling makes confirm() return false in the page.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String param, String param1, JsPromptResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + param.toString());
                // Cancelling makes prompt() return null in the page.
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress the WebView is shown first. showNetworkError then replaces it
                // with the error panel if the device is offline.
                if (newProgress == 100) {
                    if (loadingAnim != null) {
                        loadingAnim.stop();
                    }
                    dong.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showNetworkError();
                } else{
                    // During a retry, the loading image is left as the retry click set it.
                    if (!retrying){
                        dong.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Fills jsonArgs with every field and returns the matching query string. s_type comes from the
     * content JSON when resuming, otherwise from the s_type extra. For example, with t_dotype 1,
     * is_do 0, type 2 and tq_id 5, the query begins "&t_dotype=1&is_do=0&type=2&tq_id=5&s_type="
     * and ends with "&token=" plus the token. Values are concatenated unescaped, so a null s_type
     * appears as "null".
     */
    public String buildFullParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("t_dotype", taskDoType);
            params.put("is_do", isDo);
            params.put("type", questionType);
            params.put("tq_id", questionId);
            params.put("do_at", doAt);
            params.put("style", style);
            params.put("pid", projectId);
            params.put("sid", subjectId);
            params.put("n_id", nodeId);
            params.put("token", token);
            if (continueFlag == 1) {
                params.put("s_type", subjectTypeObj);
                query = "&t_dotype=" + taskDoType + "&is_do=" + isDo + "&type=" + questionType + "&tq_id=" + questionId + "&s_type=" + subjectTypeObj + "&do_at=" + doAt + "&style=" + style + "&pid=" + projectId + "&sid=" + subjectId + "&n_id=" + nodeId + "&token=" + token;
            } else {
                params.put("s_type", subjectType);
                query = "&t_dotype=" + taskDoType + "&is_do=" + isDo + "&type=" + questionType + "&tq_id=" + questionId + "&s_type=" + subjectType + "&do_at=" + doAt + "&style=" + style + "&pid=" + projectId + "&sid=" + subjectId + "&n_id=" + nodeId + "&token=" + token;
            }
            jsonArgs = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Like buildFullParams but without tq_id, with s_type chosen the same way; runs for tag 2.
     */
    public String buildParamsWithoutTq() {
        JSONObject params1 = new JSONObject();
        try {
            params1.put("t_dotype", taskDoType);
            params1.put("is_do", isDo);
            params1.put("type", questionType);
            params1.put("n_id", nodeId);
            if (continueFlag == 1) {
                params1.put("s_type", subjectTypeObj);
            } else {
                params1.put("s_type", subjectType);
            }
            params1.put("do_at", doAt);
            params1.put("style", style);
            params1.put("pid", projectId);
            params1.put("sid", subjectId);
            params1.put("token", token);
            query = "&t_dotype=" + taskDoType + "&is_do=" + isDo + "&type=" + questionType + "&n_id=" + nodeId + "&s_type=" + (continueFlag == 1 ? subjectTypeObj : subjectType) + "&do_at=" + doAt + "&style=" + style + "&pid=" + projectId + "&sid=" + subjectId + "&token=" + token;
            jsonArgs = params1.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Leaves out both n_id and s_type, so the continueFlag choice does not apply; runs for tag 3.
     */
    public String buildParamsWithoutSubject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", taskDoType);
            jsonObject.put("is_do", isDo);
            jsonObject.put("type", questionType);
            jsonObject.put("tq_id", questionId);
            jsonObject.put("do_at", doAt);
            jsonObject.put("style", style);
            jsonObject.put("pid", projectId);
            jsonObject.put("sid", subjectId);
            jsonObject.put("token", token);
            query = "&t_dotype=" + taskDoType + "&is_do=" + isDo + "&type=" + questionType + "&tq_id=" + questionId + "&do_at=" + doAt + "&style=" + style + "&pid=" + projectId + "&sid=" + subjectId + "&token=" + token;
            jsonArgs = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * Keeps only t_dotype, is_do, type, do_at, pid, sid and token; runs for tag 4.
     */
    public String buildMinimalParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("t_dotype", taskDoType);
            jsonObject.put("is_do", isDo);
            jsonObject.put("type", questionType);
            jsonObject.put("do_at", doAt);
            jsonObject.put("pid", projectId);
            jsonObject.put("sid", subjectId);
            jsonObject.put("token", token);
            query = "&t_dotype=" + taskDoType + "&is_do=" + isDo + "&type=" + questionType + "&do_at=" + doAt + "&pid=" + projectId + "&sid=" + subjectId + "&token=" + token;
            jsonArgs = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        if (loadingAnim != null) {
            loadingAnim.stop();
        }
        // Nulling the field after destroy makes the null check in retry skip the destroyed
        // WebView.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }

    /**
     * WebView calls these methods on a background thread, not the main thread, which is why view
     * changes here are posted to handler.
     */
    private class JsBridge {
        @JavascriptInterface
        public void nativeShare(String sss) {
            // The argument must be JSON that Gson maps to Bridge with a non-null name. A null name
            // throws at the first equals call below.
            Bridge bridge = new Gson().fromJson(sss, Bridge.class);
            bridgeName = bridge.getName();
            bridgeType = bridge.getType();
            if (bridgeName.equals("back")) {
                finish();
            } else if (bridgeName.equals("error")) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });
            } else if (bridgeName.equals("askTeacher")) {
                Intent intent = new Intent(DoExActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            } else if (bridgeName.equals("onKeyDown")) {
                Log.e("tag", "nativeShare: "+bridgeName);
            }
        }
    }

    /**
     * Does nothing while NetworkUtils reports a connection. Otherwise it posts the offline panel
     * to handler, so the view changes run on the main thread.
     */
    public void showNetworkError() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (!connected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!connected){
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    }else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    retry.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and only logged, so the hardware back button never closes this
        // screen. Leaving goes through im_back or the page's "back" bridge call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("tag", "onKeyDown: "+bridgeType);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.retry, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                if (webView != null) {
                    // retrying stops onProgressChanged from showing the loading image, and
                    // resetting pageOk lets the next finished page receive data again.
                    retrying = true;
                    pageOk = true;
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(url);
                    webView.reload();
                    if (loadingAnim != null) {
                        loadingAnim.start();
                        dong.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }
}
