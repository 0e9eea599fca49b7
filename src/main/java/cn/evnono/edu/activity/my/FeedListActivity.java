/*
 * Shows the user's submitted feedback. It requests the list through FeedPresenter with the login
 * token on start and on retry. The list area (refreshLayout) and the status panel (netLin) are
 * toggled so that only one is shown: onResponse fills the list or shows an empty-list image, and
 * onRequestFailed shows a network or load-failure message with a retry button.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.mine.FeedListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.my.FeedListBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.presenter4.FeedPresenter;

import app.util.NetworkUtils;
import util.ToastUtil;

import java.util.List;

public class FeedListActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbarTitles)
    TextView toolbarTitles;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightTest)
    TextView toolbarRightTest;
    @BindView(R.id.ry_feedback)
    RecyclerView recyFeedBack;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_feed_list;
    }

    @Override
    public void initData() {
        // Loads the list as soon as the screen's data is initialised; no paging or refresh handler
        // is attached here.
        loadFeedList();
    }

    @Override
    public void initView() {
        toolbarTitle.setText("");
    }

    public void loadFeedList() {
        // A new presenter is created for every load, including each retry.
        FeedPresenter feedPresenter = new FeedPresenter(this);
        feedPresenter.loadFeedList(returnToken(this));

    }

    /**
     * Fills the status panel based on current connectivity, then always shows retry and the panel
     * and hides the list. The null check skips all of this once the views are unbound.
     */
    public void updateNetworkState() {
        if (textOne == null) {
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(com.bokecc.vod.R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("");
            textTwo.setText("");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    public void onRequestFailed(String message) {
        dismissLoading();
        updateNetworkState();
    }

    public void onResponse(Object obj) {
        // Loading is hidden before the type check, so any result ends the spinner started by
        // retry.
        dismissLoading();
        if (obj instanceof FeedListBean) {
            FeedListBean feedListBean = (FeedListBean) obj;
            int code = feedListBean.getCode();
            String msg = feedListBean.getMsg();
            if (code == 0) {
                List<FeedListBean.DataBean> dataList = feedListBean.getData();
                // A new adapter and layout manager are set on each successful load; an empty or
                // null list shows the no-feedback image and hides the retry button and the second
                // text line.
                if (dataList != null && dataList.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);

                    FeedListAdapter feedListAdapter = new FeedListAdapter(this, dataList);
                    recyFeedBack.setLayoutManager(new LinearLayoutManager(this));
                    recyFeedBack.setAdapter(feedListAdapter);

                } else {
                    netLin.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    imgNet.setBackgroundResource(R.mipmap.iv_no_feed_list);
                    textOne.setText("");
                    textTwo.setVisibility(View.GONE);
                    retry.setVisibility(View.GONE);
                }
            } else {
                // A nonzero code only shows the message in a toast and leaves whichever panel is
                // currently visible.
                ToastUtil.showToast(this, msg);
            }
        }
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                // Retry shows the loading view before reloading; onResponse or onRequestFailed
                // hides it again.
                showLoading();
                loadFeedList();
                break;
        }
    }
}
