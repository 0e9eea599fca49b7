/*
 * Shows the message-center screen: a list of message categories fetched through
 * MessagePushPresenter, or an empty or error panel when there is nothing to show. Every onResume,
 * pull-to-refresh and retry tap calls loadData, which starts a request with the user's token.
 * onSuccess handles a response object and rebuilds the list from it. onFailure switches to the
 * error panel. Tapping a category opens InformationListActivity with that category's id and name
 * as extras.
 */
package cn.evnono.edu.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.mine.InformationAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.my.InformationBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.presenter4.MessagePushPresenter;
import app.util.NetworkUtils;
import util.ToastUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class InformationActivity extends BaseActivity {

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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.re_noti)
    RelativeLayout reNoti;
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
    /**
     * Replaced by a new instance on every loadData call.
     */
    public MessagePushPresenter presenter;
    /**
     * Rebuilt on every successful non-empty response instead of being updated in place.
     */
    public InformationAdapter adapter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initView() {
        // Sets up the initial empty state. The second text line stays hidden until an error needs
        // it.
        toolbarTitle.setText("消息中心");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_feed_list);

        // Pull-to-refresh reloads the categories. The refresh indicator is closed in onSuccess
        // once an InformationBean response arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * 加载数据
     */
    public void loadData() {
        // A fresh presenter is built for each request, with this activity passed to it.
        presenter = new MessagePushPresenter(this);
        presenter.loadFirstLayer(returnToken(this));
    }

    /**
     * The retry case shows the loading indicator before reloading. onSuccess or onFailure
     * dismisses it.
     */
    @OnClick({R.id.im_back, R.id.img_close, R.id.open, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_close:
                // Hides the re_noti panel. Nothing in this class makes it visible again.
                reNoti.setVisibility(View.GONE);
                break;
            case R.id.retry:
                showLoading();
                loadData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the categories each time the screen returns to the foreground, including after
        // coming back from a category list.
        loadData();
    }

    /**
     * The loading indicator is dismissed for any response, but only an InformationBean changes the
     * screen.
     */
    public void onSuccess(Object response) {
        dismissLoading();
        if (response instanceof InformationBean) {
            smartRefreshLayout.finishRefresh();
            InformationBean informationBean = (InformationBean) response;
            String msg = informationBean.getMsg();
            int code = informationBean.getCode();
            // Resets the empty panel to its "nothing here" look so that a previous error image or
            // retry button does not remain. The panel's own visibility is changed only in the
            // branches below.
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_feed_list));
            // Code 0 is the only success value. Any other code shows the response message as a
            // toast and leaves the current list untouched.
            if (code == 0) {
                List<InformationBean.DataBean> list = informationBean.getData();
                // A null or empty list hides the refresh layout and leaves the empty panel. For
                // example, data = [] gives the "nothing here" text with the second line hidden.
                if (list != null && list.size() > 0) {
                    adapter = new InformationAdapter(list, this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);
                    // The click handler reads from the same list the adapter was built with, so
                    // position maps straight to a category. Its id is sent as the int extra type
                    // and its name as title; InformationListActivity reads both in initData.
                    adapter.setOnItemClickListener(new InformationAdapter.InformationClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            int id = list.get(position).getId();
                            Intent intent = new Intent(InformationActivity.this, InformationListActivity.class);
                            intent.putExtra("type", id);
                            intent.putExtra("title", list.get(position).getName());
                            startActivity(intent);
                        }
                    });
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // Hides the empty or error panel once there is content to show.
                    netLin.setVisibility(View.GONE);
                } else {
                    smartRefreshLayout.setVisibility(View.GONE);
                    textOne.setText("空空如也");
                    textTwo.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }
    }

    public void onFailure(String msg) {
        dismissLoading();
        showNetError();
    }

    public void showNetError() {
        // Returns early when the bound views have already been cleared.
        if (textOne == null) {
            return;
        }
        // The message depends on connectivity at the moment of failure. Offline gets the
        // network-problem image and text; online gets the load-failure image and text.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        // Both cases end the same way: the retry button and second line are shown, and the list
        // area is hidden.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }
}
