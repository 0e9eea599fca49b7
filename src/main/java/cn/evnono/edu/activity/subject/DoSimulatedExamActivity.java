/*
 * Shows a web-based exam page in a WebView and mirrors the page's state in native views. initView
 * reads the Intent extras, puts them into the URL's query string together with the token, and sets
 * up the WebView and its clients. initData then creates the requester and, for style 98, asks for
 * a certificate; the result comes back through onCertificateLoaded. The style field steers the
 * screen: 99 registers JsBridge, hides the toolbar and swallows the back key, while 98 shows a
 * save-certificate button. In mode 99, page messages to JsBridge can close the screen, switch it
 * to 98, show the error layout or open MyTeacherActivity.
 */
package cn.evnono.edu.activity.subject;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.request.exam.ExamRequester;
import cn.evnono.edu.activity.my.MyTeacherActivity;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.Bridge;
import cn.evnono.edu.bean.topic.SimulatedExamSaveBean;
import app.util.NetworkUtils;
import cn.evnono.edu.view.CertificatePopup;
import cn.evnono.edu.view.LollipopFixedWebView;
import cn.evnono.edu.view.PermissionDialog;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DoSimulatedExamActivity extends BaseActivity {


    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.toolbar_right_test)
    TextView toolbar_right_test;

    private String token;
    private String pid;
    private String stuId;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;

    /**
     * All three come from int extras that default to 0. A submit message from the page later
     * rewrites style to 98, so later reads see the current mode, not the launch value.
     */
    private int examId, doAt, style;
    private ExamRequester requester;
    /**
     * Holds the certificate from the last successful request. While it is null, the
     * save-certificate button sends a new request instead of opening the popup.
     */
    private SimulatedExamSaveBean saveBean;
    private String bridgeName;
    /**
     * Holds the type from the last bridge message; it is only logged when the back key is
     * swallowed.
     */
    private int bridgeType;
    /**
     * Cleared by the older onReceivedError overload. While it is false, onPageFinished changes no
     * visibility, and only onProgressChanged reaching 100 shows the WebView.
     */
    private boolean pageLoadOk = true;
    private String url;
    /**
     * Set on retry; its only reader is the empty branch in onProgressChanged.
     */
    private boolean reloading = false;
    /**
     * Sent to the page as handSetInfo. It is 0 for Android release 6 and above and 1 below, and it
     * stays 0 when the release string is empty or not numeric.
     */
    private int handSet = 0;



    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_do_simulated_exam;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        doAt = intent.getIntExtra("do_at",0);
        // A missing extra becomes the string "0", so the query always carries a numeric pid.
        pid = String.valueOf(intent.getIntExtra("new_pid",0));
        examId = intent.getIntExtra("n_id",0);
        stuId = intent.getStringExtra("stu_id");
        style = intent.getIntExtra("style",0);
        String s = android.os.Build.VERSION.RELEASE;//获取版本号
        if(!TextUtils.isEmpty(s)) {
            // Only the first dot-separated part counts: "8.1" gives 8 and so 0, "5.0" gives 5 and
            // so 1, and "12" splits into one part giving 12 and so 0.
            String[] str = s.split("\\.");
            try {
            // A string made only of dots splits into nothing and then fails to parse as a whole,
            // which the catch below turns into the default 0.
            if (str.length == 0) {//有异常的版本号
                handSet = Integer.valueOf(s);
            } else {
                for (int i = 0; i < str.length; i++) {
                    handSet = Integer.valueOf(str[0]);
                }
            }
            if (handSet >= 6) {
                handSet = 0;
            }else{
                handSet = 1;
            }
            } catch (NumberFormatException e) {
                // 无法解析时保留默认值
            }
        }

        //构建查询
        String query = buildQuery();
        // buildQuery's result starts with "&", so it joins directly onto the handSetInfo parameter
        // that opens the query string.
        url = "https://topic-new.example/?handSetInfo="+handSet+query;
        // Logs only scheme, host and path, because the query holds the token.
        Log.e("doexactivityUrl", "initView: "+withoutQuery(url) );
        webView.loadUrl(url);
        // 如果页面中链接，如果希望点击链接继续在当前browser中响应，而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象。
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        // 1024*1024*20 is 20971520 bytes, a 20 MB application cache kept under the app's cache
        // directory.
        webSetting.setAppCacheMaxSize(1024*1024*20);//设置缓冲大小
        String appCachePath = getCacheDir().getAbsolutePath();
        webSetting.setAppCachePath(appCachePath);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        if (style == 99){
            // Only in this mode can the page call JsBridge.nativeShare as jsInterface.nativeShare.
            // The toolbar is hidden because the page then drives navigation through bridge
            // messages.
            webView.addJavascriptInterface(new JsBridge(), "jsInterface");
            rl_toolbar.setVisibility(View.GONE);
        }
        webSetting.getJavaScriptCanOpenWindowsAutomatically();
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e("DoSimulatedExamActivity", "shouldInterceptRequest: "+withoutQuery(url) );
                // A request whose URL contains both substrings gets an empty response with no MIME
                // type, encoding or body and never reaches the network. Every other request takes
                // the default path.
                if(url.contains("meituan")&&url.contains("ele")){
                    WebResourceResponse response = new WebResourceResponse(null, null, null);
                    return response;
                }
                return super.shouldInterceptRequest(view,url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                Log.e("DoSimulatedExamActivity", "shouldOverrideUrlLoading: " );
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoadOk){//webview加载成功
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("DoSimulatedExamActivity", "onReceivedClientCertRequest: " );
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("DoSimulatedExamActivity", "onReceivedError: "+error );
            }

            @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Only this older overload clears the flag; the WebResourceRequest overload
                    // above just logs.
                    pageLoadOk = false;//webview加载错误：页面无法打开
            }
        });
        //监听js的变化

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("DoSimulatedExamActivity", "onReceivedTitle: "+title );
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("DoSimulatedExamActivity", "onJsAlert: "+message.toString() );
                // Confirming without a dialog lets page scripts go on as though the user had
                // dismissed the alert.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("DoSimulatedExamActivity", "onJsConfirm: "+message.toString() );
                // Cancelling makes the page's confirm() return false, and the prompt handler below
                // makes prompt() return null; no native dialog appears in either case.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("DoSimulatedExamActivity", "onJsPrompt: "+message.toString() );
                result.cancel();
                return true;
            }

            //进度的变化，
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The WebView is shown first. showNetworkError then posts a runnable that, when
                // offline, hides it again and shows the no-network layout, so the posted change
                // wins.
                if (newProgress == 100){//测试网络
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    showNetworkError();
                }else{
                    if (reloading) {
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Must be created before loadCertificate, which sends its request through it.
        requester = new ExamRequester(this);
        loadCertificate();
    }

    /**
     * Each call for style 98 shows the button and sends a new request keyed by examId; any other
     * style only hides the button.
     */
    private void loadCertificate(){
        if (style == 98) {
            toolbar_right_test.setVisibility(View.VISIBLE);
            toolbar_right_test.setText("保存证书");
            Map<String,Object> params = new HashMap<>();
            params.put("id", examId);
            requester.requestCertificate(returnToken(this),params);
        }else
            toolbar_right_test.setVisibility(View.GONE);
    }

    @OnClick({R.id.im_back, R.id.retry, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry://重新加载
                if (webView != null) {
                    reloading = true;
                    errorLayout.setVisibility(View.GONE);
                    // The error paths make the toolbar visible, so mode 99 hides it again before
                    // the page reloads.
                    if (style == 99){
                        rl_toolbar.setVisibility(View.GONE);
                    }
                    webView.loadUrl(url);
                    webView.reload();
                }
                break;
            case R.id.toolbar_right_test: //保存证书
                // The button is only shown in mode 98, and this check ignores clicks in other
                // modes. Both storage permissions are needed; if either is missing, a
                // PermissionDialog asks for them and nothing else happens on this tap.
                if (style != 98)break;
                //判断是否有权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    new PermissionDialog("查看证书",this, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                } else {//有权限
                    // With no cached certificate this tap only starts a new request. The popup
                    // appears on a later tap, once onCertificateLoaded has stored a successful
                    // result.
                    if (saveBean!=null){
                        //弹窗
                        new CertificatePopup(this,saveBean).showAsDropDown(getWindow().getDecorView());
                    }else{
                        //加载证书
                        loadCertificate();
                    }
                }
                break;
        }
    }

    /**
     * 模拟测试证书回调
     */
    public void onCertificateLoaded(Object o){
        // Anything that is not a SimulatedExamSaveBean, or a bean whose code is not 0, leaves the
        // previous saveBean in place.
        if (o instanceof SimulatedExamSaveBean){
            SimulatedExamSaveBean bean = (SimulatedExamSaveBean) o;
            if (bean.getCode()==0){
                saveBean = bean;
            }
        }
    }

    public void onBridgeEvent(String name){}

    private class JsBridge{
        @JavascriptInterface
        public void nativeShare(String name){
            // The argument is a JSON object read into Bridge. Its name picks the action, and names
            // other than the five checked are ignored.
            Bridge bridge = new Gson().fromJson(name, Bridge.class);
            bridgeName = bridge.getName();//获取名字
            bridgeType = bridge.getType();//获取界面类型
            if (bridgeName.equals("back")){
                finish();
            }else if (bridgeName.equals("submit")){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Switching style to 98 puts the screen into certificate mode.
                        // loadCertificate then shows the save button and requests the certificate,
                        // and onKeyDown stops swallowing the back key.
                        style = 98;
                        rl_toolbar.setVisibility(View.VISIBLE);
                        loadCertificate();
                    }
                });
            }else if (bridgeName.equals("error")){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same error layout as the offline case but with the load-failure
                        // image and text; retry then reloads the stored url.
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        rl_toolbar.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                });
            }else if (bridgeName.equals("askTeacher")){
                // Started directly on the bridge thread, unlike the view changes above.
                Intent intent = new Intent(DoSimulatedExamActivity.this,MyTeacherActivity.class);
                startActivity(intent);
            }else if (bridgeName.equals("onKeyDown")){
                Log.e("tag", "nativeShare: "+bridgeName );
            }
        }
    }

    /**
     *  判断是否有网络连接，根据不同情况来显示不同的界面
     */
    public void showNetworkError() {
        // Runs each time progress reaches 100. When connected it does nothing, leaving the WebView
        // that onProgressChanged has just shown.
        boolean connected = NetworkUtils.isNetworkConnected(this);
        if (!connected) {
            // The Handler is created on the main thread, where WebChromeClient callbacks run, so
            // the runnable runs there after the current callback returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    rl_toolbar.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if(!connected){
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    }else{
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
        // In mode 99 every back press is consumed, so the page's "back" message is how the screen
        // closes. Other keys and other modes fall through to the default handling.
        if (style == 99){
            if (keyCode == KeyEvent.KEYCODE_BACK){//判断返回键是否按下
                Log.e("DoSimulatedExamActivity", "onKeyDown: "+bridgeType );
                return true;
            }
            return super.onKeyDown(keyCode,event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field cleared before super.onDestroy. The retry handler
        // checks for null before using the field.
        if (webView != null){
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * 构建查询
     * 模拟测试99，报告测试98
     */
    public String buildQuery(){
        String query = "";
        try{
            // Values are joined as they are, so a null stuId or token appears as the text "null".
            // For example, doAt 1, pid "5", examId 7, stuId "s", style 99 and token "t" give
            // "&do_at=1&pid=5&n_id=7&stu_id=s&style=99&token=t".
            query = query+"&do_at=" + doAt
                    +"&pid=" + pid
                    +"&n_id=" +examId
                    +"&stu_id=" +stuId
                    +"&style=" + style
                    +"&token=" +token;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return query;
    }

    // 去掉携带 token 的查询部分，只用于日志
    private static String withoutQuery(String link) {
        int queryStart = link.indexOf('?');
        return queryStart < 0 ? link : link.substring(0, queryStart);
    }

    }
