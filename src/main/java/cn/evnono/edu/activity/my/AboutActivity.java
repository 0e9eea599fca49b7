package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.WebViewActivity;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.UpdateBean;

import com.bokecc.vod.R;

import app.presenter4.UpdatePresenter;

import app.util.UpdateManager;

import java.util.Calendar;

public class AboutActivity extends BaseActivity {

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
    @BindView(R.id.login_head)
    ImageView loginHead;
    @BindView(R.id.re)
    RelativeLayout re;

    @BindView(R.id.yinsi)
    TextView yinsi;

    @BindView(R.id.re_user)
    RelativeLayout reYinsi;
    @BindView(R.id.str_copyright)
    TextView str_copyright;
    @BindView(R.id.yuxue)
    TextView yuxue;
    @BindView(R.id.jiancha)
    TextView jiancha;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        // The end year comes from getCurrentYear, so this line follows the device clock rather
        // than a fixed value.
        str_copyright.setText("Copyright @ 2025-" + getCurrentYear());
    }

    @Override
    public void initView() {
        toolbarTitle.setText("关于星河课堂app");
    }

    public void onTextSet(String text) {

    }

    /**
     * Reads the year from a Calendar in the default time zone and locale, so a device with a wrong
     * date shows a wrong year.
     */
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    @OnClick({R.id.im_back, R.id.re, R.id.re_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.re:

                // A new presenter is created on every tap, and nothing here keeps a reference to
                // it.
                new UpdatePresenter(this).checkUpdate();
                break;
            case R.id.re_user:
                goTo(WebViewActivity.class);
                break;
        }
    }

    /**
     * A result that is not an UpdateBean, has a non-zero code or has no data is ignored, so the
     * user sees nothing on failure. The false argument is passed unchanged to
     * UpdateManager.checkUpdate.
     */
    public void onUpdateResult(Object result) {
        if (result instanceof UpdateBean) {
            UpdateBean response = (UpdateBean) result;
            UpdateBean.InfoBean data = response.getData();
            if (response.getCode() == 0 && data != null) {
                UpdateManager.getInstance().checkUpdate(this, data, false);
            }
        }
    }
}
