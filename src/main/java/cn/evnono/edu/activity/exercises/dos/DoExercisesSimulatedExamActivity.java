/*
 * Runs a simulated exam as a web page inside a WebView and switches the native screen between two
 * modes chosen by style. Style 99 hides the toolbar, attaches a JavaScript bridge and swallows the
 * hardware back key. Style 98 shows a save-certificate button. initView reads the launch extras,
 * builds the exam URL with an OS flag and query string, loads it, and installs clients that keep
 * navigation inside the WebView and show an error panel when the network is down. loadCertificate
 * reads style and nId, which initView sets, and its result is kept in saveBean for the toolbar
 * button. A submit message from the page changes style from 99 to 98 and starts the certificate
 * flow.
 */
package cn.evnono.edu.activity.exercises.dos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.my.MyTeacherActivity;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.Bridge;
import cn.evnono.edu.bean.topic.SimulatedExamSaveBean;
import cn.evnono.edu.view.CertificatePopup;
import cn.evnono.edu.view.LollipopFixedWebView;
import cn.evnono.edu.view.PermissionDialog;

import com.bokecc.vod.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import presenter.exercises.SimulatedExamPresenter;
import app.util.NetworkUtils;

/**
 * 描述 练习模块 模拟考试：
 * 逻辑简介：
 * 1、此内核 有两套风格，根据 style=99区分
 * 2、没有风格之分，他有两个阶段
 * 3、再前，他是答题阶段，后者他是答题结束阶段   在答题结束之后会有个返回键，和一个查看我的证书按钮
 */
public class DoExercisesSimulatedExamActivity extends BaseActivity {
    /**
     * token through style are copied from the launching intent in initView and forwarded unchanged
     * into the exam URL by buildQueryString.
     */
    public String token;
    public int doAt;
    public String newPid;
    public int nId;
    public String stuId;
    /**
     * Selects the page mode: 99 gives the bridge, hidden toolbar and blocked back key, and 98
     * gives the certificate button; any other value gets neither. The bridge's submit action
     * rewrites it to 98 at run time.
     */
    public int style;
    @BindView(R.id.webView)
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
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.im_back)
    RelativeLayout im_back;

    @BindView(R.id.re_webs)
    RelativeLayout reWebs;
    @BindView(R.id.error_layout)
    FrameLayout errorLayout;

    /**
     * Cleared by onReceivedError and not set back anywhere in this class, so after an error
     * onPageFinished stops revealing the WebView; onProgressChanged reveals it regardless.
     */
    public boolean showWebView = true;
    public boolean retrying = false;
    public String url;
    /**
     * Stays 0 when RELEASE is empty, because the parsing block in initView is skipped.
     */
    public int osFlag = 0;
    public SimulatedExamPresenter presenter;
    /**
     * Name of the last message handled by JsBridge, which picks the action taken.
     */
    public String action;
    public int type;
    /**
     * Certificate data from the last load that returned code 0; while null, the toolbar button
     * triggers a new load instead of opening the popup.
     */
    public SimulatedExamSaveBean saveBean;
    /**
     * Created only when style is 99 at initView time; non-null tells shouldOverrideUrlLoading and
     * the retry button that the bridge may be attached.
     */
    private JsBridge jsBridge;

    /**
     * 注意！！！！
     * 此页面 有两个风格
     * 不同的 风格 style=99  style=98
     */
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_simulated_exam;
    }

    @Override
    public void initData() {
        // The presenter must exist before loadCertificate runs, because that method calls
        // presenter.load when style is 98.
        presenter=new SimulatedExamPresenter(this);
        loadCertificate();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        doAt = intent.getIntExtra("do_at", 0);
        newPid = String.valueOf(intent.getIntExtra("new_pid", 0));
        nId = intent.getIntExtra("n_id", 0);
        stuId = intent.getStringExtra("stu_id");

        // Defaults to 0 when the extra is missing, which matches neither mode: the toolbar stays
        // visible, no bridge is attached and the certificate button is hidden.
        style = intent.getIntExtra("style", 0);

        // 系统主版本号 >= 6 时 handSetInfo 传 0，否则传 1
        String sysVersion = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(sysVersion)) {
            String[] variables = sysVersion.split("\\.");
            try {
            // A RELEASE made only of dots splits into an empty array, so the whole string goes to
            // Integer.valueOf and the catch leaves osFlag at 0.
            if (variables.length != 0) {
                for (int i = 0; i < variables.length; i++) {
                    // Only the first dot-separated part of RELEASE is parsed: "5.1.1" gives 5
                    // (flag 1) and "10" gives 10 (flag 0). A non-numeric first part leaves
                    // osFlag unchanged.
                    osFlag = Integer.valueOf(variables[0]);
                }
            } else {
                osFlag = Integer.valueOf(sysVersion);
            }

            if (osFlag >= 6) {
                osFlag = 0;
            } else {
                osFlag = 1;
            }
            } catch (NumberFormatException e) {
                // 无法解析时保留默认值
            }
        }

        String queryString = buildQueryString();

        // The URL is kept in a field because isExamUrl compares every navigation target against
        // its host and retry reloads it; the query string follows handSetInfo, e.g.
        // handSetInfo=0&do_at=3&pid=12...
        url = "https://topic.exam-platform.example/?handSetInfo="+osFlag+queryString;

        webView.loadUrl(url);

        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        // 1024 * 1024 * 20 = 20,971,520 bytes, i.e. a 20 MB application cache stored under the
        // app's cache directory.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 20);
        String appCacheDir = getCacheDir().getAbsolutePath();
        webSetting.setAppCachePath(appCacheDir);

        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);//支持多窗口打开
        // The page script reaches the bridge as jsInterface.nativeShare(json); only style 99 gets
        // it here.
        if (style == 99) {
            jsBridge = new JsBridge();
            webView.addJavascriptInterface(jsBridge, "jsInterface");
            rl_toolbar.setVisibility(View.GONE);
        }

        //h5链接支持js触发弹出窗口代码，且展现内容正常。
        webSetting.getJavaScriptCanOpenWindowsAutomatically();//settings对js窗口支持，可以选择不设置

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //显示成功页面
                if (showWebView) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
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
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // A request whose URL contains both listed substrings gets an empty response, so
                // that resource never loads.
                if (url.contains("meituan") && url.contains("ele")) {
                    return new WebResourceResponse(null, null, null);
                }
                return super.shouldInterceptRequest(view, url);
            }

            /**
             * 防止加载网页时调起系统浏览器
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (jsBridge != null) {
                    if (isExamUrl(url)) {
                        view.addJavascriptInterface(jsBridge, "jsInterface");
                    } else {
                        view.removeJavascriptInterface("jsInterface");
                    }
                }
                // Loading the target in this view and returning true keeps every link inside the
                // WebView instead of handing it to another app.
                view.loadUrl(url);// 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                return true;
            }

            //加载网络页面失败时会回调
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed so onPageFinished leaves the error panel visible.
                showWebView = false;
            }
        });

        //拦截网页中的 JS 弹窗
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Prompts and confirms are cancelled as if declined and alerts are confirmed at
                // once; returning true tells WebView the dialog was handled, so none is ever
                // displayed.
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100% the page is shown first, and showNetworkError then hides it again if
                // there is no connectivity.
                if (newProgress == 100) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    //集体再进行一次判断
                    showNetworkError();
                } else {
                    if (retrying) {
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
    }

    /**
     * 远程调用此方法   显示证书
     */
    public final void loadCertificate() {
        // In style 98 the button is labelled save certificate and the certificate for nId is
        // requested with the stored token; onDataLoaded keeps the result. Any other style hides
        // the button.
        if (style==98){
            toolbar_right_test.setVisibility(View.VISIBLE);
            toolbar_right_test.setText("保存证书");
            Map<String, Object> params = new HashMap<>();
            params.put("id",nId);
            presenter.load(returnToken(this),params);
        }else {
            toolbar_right_test.setVisibility(View.GONE);


        }
    }

    public void onDataLoaded(Object data) {
        // Only a SimulatedExamSaveBean with code 0 is kept; other types or codes leave any earlier
        // saveBean untouched.
        if (data instanceof SimulatedExamSaveBean){
            SimulatedExamSaveBean bean = (SimulatedExamSaveBean) data;
            if (bean.getCode()==0){
                saveBean=bean;
            }
        }
    }

    public void onFailure(String msg) {

    }

    /**
     * 网络检测
     */
    public void showNetworkError() {
        // Acts only when disconnected, so finalE is false inside the Runnable and the no-network
        // text and image are the ones used. The changes are posted to the current thread's looper,
        // so they run after the calling WebView callback returns.
        boolean connected = NetworkUtils.isNetworkConnected(this);
        if (!connected) {
            final boolean finalE = connected;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    rl_toolbar.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.VISIBLE);
                    if (!finalE) {
                        textOne.setText("您的网络好像出现了点问题");
                        textTwo.setText("点击按钮再试一下吧!");
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
                    } else {
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.abs___emtry_poto));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                    }
                    retry.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * Methods called from page script run on a WebView thread rather than the UI thread, so view
     * changes are wrapped in runOnUiThread. The JSON argument is parsed into Bridge, and its name
     * selects back, submit, error or askTeacher.
     */
    public class JsBridge {
        @JavascriptInterface
        public void nativeShare(String shareInfo) {
            Bridge bridgeBean = new Gson().fromJson(shareInfo, Bridge.class);
            action = bridgeBean.getName();
            type = bridgeBean.getType();

            if (action.equals("back")) {
                finish();
            } else if (action.equals("submit")) {
                //提交
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Switching to 98 makes loadCertificate show the button and fetch the
                        // certificate, and onKeyDown stops blocking the back key.
                        style=98;
                        rl_toolbar.setVisibility(View.VISIBLE);
                        loadCertificate();

                    }
                });
            }else if (action.equals("error")){
                // Shows the same panel as showNetworkError but with the load-failed image and
                // texts, because the page itself reported the failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        rl_toolbar.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.VISIBLE);
                        imgNet.setBackground(getResources().getDrawable(R.mipmap.abs___emtry_poto));
                        textOne.setText("数据加载失败");
                        textTwo.setText("请点击重试");
                        retry.setVisibility(View.VISIBLE);

                    }
                });
            }else if (action.equals("askTeacher")){
                //问老师
                Intent intent=new Intent(DoExercisesSimulatedExamActivity.this, MyTeacherActivity.class);
                startActivity(intent);
            }
            else if (action.equals("onKeyDown")){
            }

        }
    }


    private boolean isExamUrl(String target) {
        if (target == null || url == null) {
            return false;
        }
        // The comparison uses the host of the exam URL built in initView; a null on either side,
        // or a host that cannot be parsed, counts as not an exam URL.
        String baseHost = Uri.parse(url).getHost();
        Uri uri = Uri.parse(target);
        return "https".equalsIgnoreCase(uri.getScheme()) && baseHost != null && baseHost.equalsIgnoreCase(uri.getHost());
    }

    public String buildQueryString() {
        // Values are appended without URL encoding, and a null token or stuId is written as the
        // text null. Example: doAt 3, newPid "12", nId 5, stuId "s1", style 99 and token "t" give
        // &do_at=3&pid=12&n_id=5&stu_id=s1&style=99&token=t.
        StringBuilder queryString = new StringBuilder();
        try {
            queryString.append("&do_at=").append(doAt)
                    .append("&pid=").append(newPid)
                    .append("&n_id=").append(nId)
                    .append("&stu_id=").append(stuId)
                    .append("&style=").append(style)
                    .append("&token=").append(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryString.toString();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The view is cleared and destroyed before super.onDestroy, and then nulled so the
            // retry handler's null check skips it.
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.im_back, R.id.retry, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                if (webView != null) {
                    // Retry hides the error panel and hides the toolbar again in style 99. It
                    // reattaches the bridge because shouldOverrideUrlLoading may have removed it,
                    // then reloads the exam URL.
                    retrying = true;
                    errorLayout.setVisibility(View.GONE);
                    if (style == 99) {
                        rl_toolbar.setVisibility(View.GONE);
                    }
                    if (jsBridge != null) {
                        webView.addJavascriptInterface(jsBridge, "jsInterface");
                    }
                    webView.loadUrl(url);
                    webView.reload();
                }
                break;
            case R.id.toolbar_right_test:
                // The button only acts in style 98; in other modes it is hidden and ignored.
                if (style!=98){
                    return;
                }
                //证书
                //先尝试着读取 内存储读写权限，然后再尝试着显示证书
                if (ContextCompat.checkSelfPermission(DoExercisesSimulatedExamActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    PermissionDialog dialog = new PermissionDialog("查看证书", this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    dialog.show();
                } else {
                    if (saveBean != null) {
                        CertificatePopup pw = new CertificatePopup(this, saveBean);
                        View parent=getWindow().getDecorView();
                        pw.showAsDropDown(parent);
                    } else {
                        loadCertificate();
                    }
                }

                break;
        }
    }


    /**
     *
     * @param keyCode   监听物理键返回键  页面仅可触摸屏幕底部返回键
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In style 99 the back key is consumed and the toolbar's back view is hidden, so leaving
        // relies on the page sending the back action through the bridge.
        if (style == 99) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
