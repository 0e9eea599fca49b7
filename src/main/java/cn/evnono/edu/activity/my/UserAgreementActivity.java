/*
 * Screen that shows the user agreement page in a WebView with JavaScript and multiple windows
 * turned on. initView sets the toolbar title, initData configures and loads the page, and the back
 * button finishes the activity.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;

import com.bokecc.vod.R;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightTest)
    TextView toolbarRightTest;
    @BindView(R.id.xie)
    WebView xie;

    @Override
    public int getActivityLayoutId() {
        return R.layout.user_aggrement_layout;
    }


    @Override
    public void initView() {
        toolbarTitle.setText("用户协议");
    }

    @Override
    public void initData() {
        // 启用 JavaScript
        xie.getSettings().setJavaScriptEnabled(true);
        // With multiple windows also enabled, script requests to open a window are passed to the
        // WebChromeClient's onCreateWindow; the default client set below opens nothing.
        xie.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 允许多窗口（弹窗）
        xie.getSettings().setSupportMultipleWindows(true);

        // 设置 WebViewClient
        xie.setWebViewClient(new WebViewClient());

        // 设置 WebChromeClient
        xie.setWebChromeClient(new WebChromeClient());

        // 加载用户协议页面
        xie.loadUrl("https://docs.example/privacy/userprivacy.html");
    }


    @OnClick({R.id.im_back, R.id.index})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Clicks on index are accepted but trigger no action.
            case R.id.index:
                break;
        }
    }
}
