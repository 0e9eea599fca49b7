/*
 * Shows an agreement page in a WebView. initData reads the agreement id and type from the
 * launching Intent and the login token from SharedPrefs, then calls initWebView, which sets up
 * storage, zoom and JavaScript, builds the page address from those three values and loads it. Page
 * scripts can call back into the activity through the javatojs bridge, whose getData returns
 * agreements as JSON. JavaScript alerts, confirms and prompts are answered in code, so no dialogs
 * are shown. Teardown runs in two steps: finish strips the window's views, and onDestroy clears
 * the cache and destroys the WebView.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.AgreementBean;
import app.util.SharedPrefs;
import cn.evnono.edu.view.LollipopFixedWebView;

import com.google.gson.Gson;

import java.util.List;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.webview)
    LollipopFixedWebView webview;
    /**
     * Login token from SharedPrefs, appended to the page query string in initWebView.
     */
    private String token;
    private String url;
    /**
     * Both default to 0 when the Intent lacks the extra; agreeType 1 selects the index page, and
     * every other value, including 0, selects the alternate page.
     */
    private int agreeId;
    private int agreeType;
    /**
     * Serialized by getData when the page's JavaScript asks for it.
     */
    private List<AgreementBean.DataBean> agreements;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_agreement;

    }

    @Override
    protected void initView() {
        // Cleared so the toolbar shows no title above the page.
        toolbarTitle.setText("");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        agreeId = intent.getIntExtra("agreeId", 0);
        agreeType = intent.getIntExtra("agree_type", 0);
        // Must be read before initWebView, which puts token, agreeId and agreeType into the URL.
        token = SharedPrefs.getInstance(this).getString(Constants.token);
        initWebView();


    }

    /*************************单击事件***************************************/
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    //加载WebView
    public void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setDomStorageEnabled(true);
        // The cap is 20 MB: 1024 * 1024 * 20 = 20,971,520 bytes, kept under the app's private
        // cache directory set on the next lines.
        settings.setAppCacheMaxSize(1024 * 1024 * 20);

        String appCacheDir = this.getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //将图片调整到适合webview的大小
        webview.getSettings().setLoadWithOverviewMode(true);
        //支持缩放，默认为true。是下面那个的前提。
        webview.getSettings().setSupportZoom(true);
        //设置此属性，可任意比例缩放。大视图模式
        webview.getSettings().setUseWideViewPort(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webview.getSettings().setBuiltInZoomControls(true);

        settings.setJavaScriptEnabled(true);//开启与JavaScript交互
        // Lets page scripts call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.getJavaScriptCanOpenWindowsAutomatically();

        // Both branches send the same query parameters, and only the page file differs. For
        // example, agreeId 12 and agreeType 1 give agr_id=12&type=1&token=... on the index page.
        if (agreeType == 1) {
            url = "https://student.school.example/xieyiH5/index.html?agr_id=" + agreeId + "&type=" + agreeType + "&token=" + token;
        } else {
            url = "https://student.school.example/xieyiH5/Hindex.html?agr_id=" + agreeId + "&type=" + agreeType + "&token=" + token;
        }

        Log.e("tag", "setWebViews: agr_id=" + agreeId + "&type=" + agreeType);
        webview.loadUrl(url);
        // Exposes this activity's @JavascriptInterface methods, here getData, to page scripts as
        // window.javatojs.
        webview.addJavascriptInterface(this, "javatojs");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                Log.e("tag", "shouldOverrideUrlLoading: " + url);
                // Loading the link in this same view and returning true keeps navigation inside
                // the WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                Log.e("tag", "onReceivedClientCertRequest: ");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("tag", "onReceivedError: " + error.getDescription());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // 在WebView中获取Title
        // 在WebView中对alter,confirm弹框进行处理
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("tag", "onReceivedTitle: " + title);
            }

            // Confirming the result lets the page's alert() return, and returning true suppresses
            // the default dialog; the message is only logged.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessss: " + message.toString());
                result.confirm();
                return true;
            }

            // Cancelling makes every confirm() in the page return false, with no dialog shown.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnn: " + message.toString());
                result.cancel();
                return true;
            }

            // Cancelling makes prompt() return null, so the page never receives user input.
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("tag", "onReceiveValuessssnnnnnnndddd: " + message.toString());
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });


    }

    @Override
    protected void onDestroy() {

        // Guarded because the field may already be null. clearCache(true) also deletes the cached
        // disk files before destroy releases the WebView, and nulling the field makes a second
        // pass skip this block.
        if (null != webview) {
            webview.clearCache(true);
            webview.destroy();//退出当前页面，该方法会销毁webview。
            webview = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        Log.e("TAG", "finish: hahahahaha+0=1111111111");
        // Removing every view from the decor view detaches the WebView from the window before the
        // activity finishes; onDestroy destroys it afterwards.
        ViewGroup parentView = (ViewGroup) getWindow().getDecorView();
        parentView.removeAllViews();
        super.finish();
    }

    /**
     * Runs on a WebView background thread, not the UI thread, when the page calls
     * javatojs.getData. It serializes agreements with Gson and returns the JSON string to the
     * script.
     */
    @JavascriptInterface
    public String getData(int name) {
        Gson gson = new Gson();
        String json = gson.toJson(agreements);
        Log.e("tag", "getData: " + json);
        return json;
    }
}
