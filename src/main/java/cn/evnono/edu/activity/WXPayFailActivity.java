/*
 * Shows a payment failure screen. The annotated fields are bound from the layout, initView sets
 * the title text, and the back view closes the activity.
 */
package cn.evnono.edu.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;

import com.bokecc.vod.R;

public class WXPayFailActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.index)
    TextView index;

    @Override
    public int getActivityLayoutId() {
        return R.layout.wxpay_fail_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolbarTitle.setText("支付失败");
    }



    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
