/*
 * Shows a payment-success screen with a fixed toolbar title. Both the back button and the success
 * view leave it the same way: they open HomeActivity with a tab extra of 2 and then finish this
 * page.
 */
package cn.evnono.edu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.base.BaseActivity;

/**
 * 支付成功页面
 */
public class WXPaySuccessActivity extends BaseActivity {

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
    @BindView(R.id.success)
    TextView success;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wxpaysuccess;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        toolbarTitle.setText("支付成功");
    }

    //点击事件 im_back   success
    @OnClick({R.id.im_back, R.id.success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // im_back has no statements of its own, so it falls through and both clicks take the
            // same path home.
            case R.id.im_back:
            case R.id.success:  //回到首页
                Intent intent = new Intent(this, HomeActivity.class);
                // The key "tab" and the value 2 are what HomeActivity receives; changing either
                // changes which page it is handed.
                intent.putExtra("tab", 2);
                startActivity(intent);
                // Finishing after startActivity removes this page, so Back from home does not
                // return to the success screen.
                finish();
                break;
        }
    }


}
