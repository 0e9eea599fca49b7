/*
 * Lists the handouts for one course, identified by the "sid" extra, in an XRecyclerView. A row tap
 * opens ShowPdfActivity with the row's url and name. loadPage asks JiangYiPresenter for data using
 * sid and the token from returnToken. The answer comes back through onDataLoaded or
 * onRequestFailed, which switch between the list, an error panel with a retry button, and a
 * no-data panel. The requestPending and reloadOnResume flags link loadPage, these callbacks and
 * the lifecycle methods: a request still pending when the screen pauses is sent again on resume.
 */
package cn.evnono.edu.activity.course.jiangyi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.JiangYiPresenter;

import cn.evnono.edu.adapter.course.course.jiangyi.HandOutAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.course.HandOutBean;

import com.bokecc.vod.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class JiangYiActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.xrecy)
    XRecyclerView xrecy;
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
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Falls back to 0 when the intent has no "sid" extra.
     */
    public int sid;
    public String videoTitle;
    /**
     * Reset to 1 by pull-to-refresh.
     */
    public int currentPage = 1;
    public JiangYiPresenter presenter;
    public List<HandOutBean.ListBean> handOutList;
    public HandOutAdapter adapter;
    /**
     * True from loadPage until either callback runs; onPause reads it to decide whether a reload
     * is needed.
     */
    private boolean requestPending;
    /**
     * Set by onPause and consumed by the next onResume.
     */
    private boolean reloadOnResume;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_jiangyi;
    }

    /**
     * Sets up pull-to-refresh. A refresh resets the page, empties the list and requests again;
     * load-more does nothing.
     */
    public final void initRefresh() {
        xrecy.setRefreshProgressStyle(17);
        xrecy.setLoadingMoreProgressStyle(17);
        xrecy.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrecy.setFootViewText("加载中", "没有更多了~");
        xrecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                clearAndReload();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initView() {
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The list is created before the adapter, so the adapter is never given null.
        handOutList = new ArrayList<>();
        Intent intent = getIntent();
        sid = intent.getIntExtra("sid", 0);
        videoTitle = intent.getStringExtra("videoTitle");
        toolbarTitle.setText(videoTitle);
        initRefresh();
        adapter = new HandOutAdapter(handOutList, this);
        xrecy.setLayoutManager(new LinearLayoutManager(this));
        xrecy.setAdapter(adapter);
        // Must exist before loadPage, which calls it directly.
        presenter = new JiangYiPresenter(this);
        loadPage(currentPage);
        // Retry shows the loading indicator, requests again and at once hides both the error panel
        // and the no-data panel, so the list area is visible while the answer is awaited.
        retry.setOnClickListener(el -> {
            showLoading();
            loadPage(currentPage);
            llNoData.setVisibility(View.GONE);
            netLin.setVisibility(View.GONE);
            xrecy.setVisibility(View.VISIBLE);
        });

    }


    public final void loadPage(int page) {
        // Set before the call, so a pause that comes before either callback leads to a reload on
        // resume.
        requestPending = true;
        presenter.downloadData(sid, returnToken(this));
    }

    /**
     * Used when the server answers with a non-zero code. Unlike onRequestFailed, it always shows
     * the load-failure text, whatever the network state.
     */
    public void showLoadFailed() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        xrecy.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The null check returns early once the view fields have been cleared by unbind, so a late
     * answer touches no views.
     */
    public void onRequestFailed(String error) {
        requestPending = false;
        dismissLoading();
        if (textOne == null) {
            return;
        }
        // Network availability is checked when the failure arrives, to choose between the
        // no-network text and the general failure text.
        if (NetworkUtils.isNetworkAvailable(this) == false) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        xrecy.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }


    /**
     * Only a HandOutBean with code 0 fills the list. Any other object is ignored after the refresh
     * animation stops, and a non-zero code shows the failure panel.
     */
    public void onDataLoaded(Object data) {
        requestPending = false;
        dismissLoading();
        // Same guard as in onRequestFailed: cleared views mean the screen is gone.
        if (ivNoData == null) {
            return;
        }
        if (xrecy != null) {
            // Ends a pull-to-refresh animation, if one is running, for every answer type.
            xrecy.refreshComplete();
        }
        if (data instanceof HandOutBean) {
            HandOutBean response = (HandOutBean) data;
            if (response.getCode() == 0) {
                List<HandOutBean.ListBean> list = response.getData();
                if (list != null) {

                    // A non-null but empty list changes nothing on screen. Only a null list shows
                    // the no-data page.
                    if (list != null && list.size() > 0) {
                        if (ivNoData != null) {
                            ivNoData.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.GONE);
                        }
                        // The field now points to the response's list, and the click listener
                        // below reads this field, so row positions always match the latest data.
                        handOutList = list;
                        xrecy.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                        xrecy.setNoMore(false);
                        adapter.setData(handOutList);
                        // Installed again on each successful load, replacing the previous
                        // listener.
                        adapter.setOnItemClickListener(new HandOutAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(JiangYiActivity.this, ShowPdfActivity.class);
                                intent.putExtra("url", handOutList.get(position).getUrl());
                                intent.putExtra("name", handOutList.get(position).getName());
                                intent.putExtra("isCourse", true);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    //暂无讲义页面
                    ivNoData.setVisibility(View.VISIBLE);
                    // Reached when the response has no data list at all.
                    xrecy.setVisibility(View.GONE);
                    netLin.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }

            } else {
                showLoadFailed();
            }
        }
    }

    /**
     * Empties the shown list and tells the adapter, so stale rows disappear while the new request
     * is in flight.
     */
    public final void clearAndReload() {
        if (handOutList != null) {
            handOutList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        loadPage(currentPage);
    }


    @Override
    public void onDestroy() {
        // Drops the presenter's subscriptions so no callback reaches a destroyed screen.
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests again only when onPause cut off a request that was still pending.
        if (reloadOnResume && presenter != null) {
            reloadOnResume = false;
            loadPage(currentPage);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending requests are cleared as soon as the screen is paused, not only when it is
        // destroyed, so an answer still on its way at that point is dropped and the request
        // is sent again on resume.
        if (presenter != null) {
            if (requestPending) {
                reloadOnResume = true;
            }
            // Runs whether or not a request was pending, so any answer still on its way after a
            // pause is discarded.
            presenter.clearDisposables();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause has already recorded any pending request, so this call only makes sure nothing
        // is left subscribed.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
