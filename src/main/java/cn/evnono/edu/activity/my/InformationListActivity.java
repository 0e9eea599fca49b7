/*
 * Shows one message category as a paged list, using the type id and title passed in by
 * InformationActivity. Resuming or pulling down calls refreshData, which restarts at page 1,
 * clears the loaded items and requests the first page. Load-more calls loadPage with the stored
 * next page number. onSuccess creates the adapter on the first non-empty page and appends later
 * pages to the same list, advancing page and turning off load-more once a page comes back short.
 * Tapping an item rebuilds a push-message JSON for the shared push click handler and then asks the
 * server to mark the message read.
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

import cn.evnono.edu.adapter.mine.InformationListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.my.InformationListBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.message.entity.UMessage;

import app.presenter4.MessagePushPresenter;
import app.util.NetworkUtils;
import app.util.PushConfig;
import util.ToastUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationListActivity extends BaseActivity {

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
    public MessagePushPresenter presenter;
    public InformationListAdapter adapter;
    /**
     * Category id taken from the type extra, or 0 when absent. It is sent as type_id.
     */
    public int typeId;
    /**
     * The next page to request, starting at 1. It advances only after a non-empty successful page,
     * so a failed or empty request leaves it unchanged and retry asks for the same page.
     */
    public int page = 1;
    /**
     * Sent as limit. A page with fewer items than this is taken to be the last.
     */
    public int pageSize = 20;
    /**
     * Holds the first page's list object, which was also handed to the adapter. Later pages are
     * appended to it and refresh clears it, each change followed by notifyDataSetChanged.
     */
    public List<InformationListBean.DataBean> dataList;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    public void initView() {
        toolbarTitle.setText("系统通知");
        textOne.setText("空空如也");
        textTwo.setVisibility(View.GONE);
        imgNet.setBackgroundResource(R.mipmap.iv_no_feed_list);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing.
        typeId = intent.getIntExtra("type", 0);
        String title = intent.getStringExtra("title");
        toolbarTitle.setText(title);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // page already holds the next page number, so load-more needs no arithmetic here.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage(page);
            }
        });
        smartRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * Builds a new presenter for every request. The item click handler uses whichever presenter
     * was built last to mark messages read.
     */
    public void loadPage(int page) {
        presenter = new MessagePushPresenter(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type_id", typeId);
        params.put("page", page);
        params.put("limit", pageSize);
        presenter.loadMessageList(returnToken(this), params);
    }

    public final void refreshData() {
        // 页数重置为1
        page = 1;
        // dataList and adapter are assigned together in onSuccess, so when dataList exists the
        // adapter does too.
        if (dataList != null) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        loadPage(page);
        // Returns early when the views have been unbound.
        if (smartRefreshLayout == null) {
            return;
        }
        // Re-enables load-more after a previous short page disabled it. The pull indicator is
        // closed straight away, before the response arrives, and onSuccess closes it again.
        smartRefreshLayout.setNoMoreData(false);
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over from page 1.
        refreshData();
    }

    public void onSuccess(Object response) {
        dismissLoading();
        if (response instanceof InformationListBean) {
            // Both indicators are closed, whichever gesture started the request.
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            final InformationListBean informationListBean = (InformationListBean) response;
            String msg = informationListBean.getMsg();
            int code = informationListBean.getCode();
            retry.setVisibility(View.GONE);
            textOne.setText("空空如也");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_feed_list));
            // A null data object is handled like an error code, and msg is shown as a toast.
            if (code == 0 && informationListBean.getData() != null) {
                final List<InformationListBean.DataBean> list = informationListBean.getData().getList();
                if (list != null && list.size() > 0) {
                    // The adapter is created only on the first non-empty page ever received. Later
                    // pages, including a first page after refresh, take the else branch and append
                    // to the cleared or existing dataList.
                    if (adapter == null) {
                        dataList = list;
                        adapter = new InformationListAdapter(list, this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(adapter);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        adapter.setOnItemClickListener(new InformationListAdapter.InformationListClickListener() {
                            @Override
                            public void onItemClick(View v, final int pos) {
                                // list is the same object as dataList, so positions on appended
                                // pages and items reloaded after a refresh still resolve here.
                                InformationListBean.DataBean msg = list.get(pos);
                                int msgId = msg.getMsg_id();
                                JSONObject contentjs = new JSONObject();
                                try {
                                    // 按推送消息格式组装内容, 交给推送点击处理
                                    contentjs.put("msg_id", "" + msgId);
                                    // For example, msgId 15 with jump type 2 yields {msg_id:"15",
                                    // after_open:"go_custom", body:{custom:{msg_version, type:2,
                                    // msg_id:"15", url}, title}}. Other jump types omit url.
                                    contentjs.put("after_open", "go_custom");
                                    JSONObject customjs = new JSONObject();
                                    customjs.put("msg_version", msg.getMsg_version());
                                    customjs.put("type", msg.getJump_type());
                                    customjs.put("msg_id", "" + msgId);
                                    if (msg.getJump_type() == 2) {
                                        customjs.put("url", msg.getUrl());
                                    }

                                    JSONObject bodyjs = new JSONObject();
                                    bodyjs.put("custom", customjs);
                                    bodyjs.put("title", msg.getTitle());
                                    contentjs.put("body", bodyjs);
                                    UMessage message = new UMessage(contentjs);
                                    PushConfig.clickHandler.dealWithCustomAction(InformationListActivity.this.getBaseContext(), message);
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("msg_id", msgId);
                                presenter.markMessageRead(returnToken(InformationListActivity.this), params);
                            }
                        });

                    } else {
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // With pageSize 20: a first page of 20 items sets page to 2 and keeps
                    // load-more on. A following page of 7 items sets page to 3 and marks no more
                    // data.
                    page += 1;
                    if (list.size() < pageSize) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        // REFRESH_FOOTER_NOTHING is a static field, so this text is shared by
                        // every ClassicsFooter user, not only this screen's footer.
                        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
                        smartRefreshLayout.setNoMoreData(true);
                    }
                } else {
                    // An empty page shows the empty panel only when nothing has been loaded yet.
                    // An empty later page leaves the existing items visible and does not advance
                    // page.
                    if (dataList == null || dataList.size() == 0) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        textOne.setText("空空如也");
                        textTwo.setVisibility(View.GONE);
                    }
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

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                // Re-requests the stored page number, which a failed request did not advance.
                loadPage(page);
                break;
            default:
                break;
        }
    }

    public void showNetError() {
        if (textOne == null) {
            return;
        }
        // Checks connectivity when the failure is handled. Offline and online failures get
        // different images and texts, but both end with the retry panel shown and the list hidden.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }
}
