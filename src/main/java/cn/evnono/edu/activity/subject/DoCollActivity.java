/*
 * Shows the favourited questions for one subject in an expandable list, with a shared panel for
 * the empty, no-network and load-failed states. initView fills that panel with the favourites
 * artwork and the "no favourites yet" text. initData then sets up the list's click and pull
 * listeners and calls loadData, which sends the subject id and the user token through
 * CollDataLoader. onDataLoaded fills the list through CollSubjectAdapter or shows the empty panel.
 * onLoadError shows a network or failure message with a retry button that runs loadData again.
 */
package cn.evnono.edu.activity.subject;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.network.coll.CollDataLoader;
import cn.evnono.edu.adapter.subject.coll.CollSubjectAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.topic.CollSubjectBean;
import app.util.NetworkUtils;
import cn.evnono.edu.view.library.expand.XExpandableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏界面
 */
public class DoCollActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.expand)
    XExpandableListView expand;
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
    @BindView(R.id.iv_pp_top)
    ImageView iv_pp_top;
    @BindView(R.id.iv_wrong)
    ImageView iv_zhen;
    /**
     * List mode handed to CollSubjectAdapter; it stays 1 because nothing in this class reassigns
     * it.
     */
    int listType=1;

    @Override
    public int getActivityLayoutId() {
        // Runs as a side effect of the base class asking for the layout, so single-screen mode is
        // set before the layout is inflated.
        setSingleScreen(true);
        return R.layout.activity_wrong;
    }

    @Override
    protected void initView() {
        // The panel is prepared here so it already shows favourites artwork and text if it becomes
        // visible before any result arrives.
        iv_pp_top.setImageResource(R.mipmap.bg_subject_ti);
        iv_zhen.setImageResource(R.mipmap.iv_coll);
        imgNet.setBackgroundResource(R.mipmap.iv_no_coll);
        textOne.setText("还没有收藏试题哦～");
        textTwo.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        String subject = getIntent().getStringExtra("s_name");
        /**
         * 直接把groupindicator设置为null  取消收缩图标
         */
        expand.setGroupIndicator(null);
        // Both click callbacks are implemented below: children consume the click, groups pass it
        // through.
        expand.setOnChildClickListener(this);
        expand.setOnGroupClickListener(this);

        /**
         * 设置加载更多
         */
        expand.setPullLoadEnable(true);

        // Neither callback reloads anything; each only stops its indicator 2000 ms later. The null
        // checks cover the view field being cleared by unbind while a delayed runnable is still
        // pending.
        expand.setXListViewListener(new XExpandableListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                if (expand == null) {
                    return;
                }
                expand.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (expand == null) {
                            return;
                        }
                        expand.stopLoadMore();
                    }
                }, 2000);
            }
        });
        loadData();
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        // Back closes the screen; retry shows the loading indicator before requesting again, so
        // onDataLoaded or onLoadError has one to dismiss.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                loadData();
                break;
        }
    }

    private void loadData() {
        // A missing "sid" extra gives 0, which is still sent as the subject id.
        String subject_id = String.valueOf(getIntent().getIntExtra("sid", 0));
        CollDataLoader collDataLoader = new CollDataLoader(this);
        Map<String, Integer> quesMap = new HashMap<>();
        quesMap.put("sid", Integer.valueOf(subject_id));
        Log.e("tag", "getDatas: " + quesMap.toString());
        // Request body is the single "sid" entry, alongside the token from the base class.
        collDataLoader.requestCollList(returnToken(this), quesMap);
    }

    private List<CollSubjectBean.DataBean> dataList;

    public void onDataLoaded(Object data) {
        dismissLoading();
        // A null netLin means the views were unbound, so a late result is dropped after the
        // indicator is dismissed.
        if (netLin==null){
            return;
        }
        if (data instanceof CollSubjectBean) {
            CollSubjectBean collListDb = (CollSubjectBean) data;
            // The list is shown only for code 0 with at least one item. For example, code 0 with
            // an empty list, or a nonzero code, both fall to the empty panel with retry hidden.
            if (collListDb.getCode() == 0 && collListDb.getData() != null && collListDb.getData().size() > 0) {
                dataList = collListDb.getData();
                netLin.setVisibility(View.GONE);
                expand.setVisibility(View.VISIBLE);
                // A new adapter is built on every successful load, replacing any earlier one.
                CollSubjectAdapter adapter = new CollSubjectAdapter(dataList, this, expand, listType,returnToken(this));
                expand.setAdapter(adapter);
            } else {
                imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_coll));
                textOne.setText("还没有收藏试题哦～");
                textTwo.setVisibility(View.GONE);
                retry.setVisibility(View.GONE);
                expand.setVisibility(View.GONE);
                netLin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed after super.onDestroy so no loading indicator outlives the screen.
        dismissLoading();
    }

    public void onLoadError(String msg) {
        dismissLoading();
        boolean isNetWorkConnected = NetworkUtils.isNetworkConnected(this);
        if (textOne == null)
            return;
        // The message depends on connectivity checked now, not on msg: offline gives the network
        // text, otherwise the load-failed text.
        if (!isNetWorkConnected) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Unlike the empty state, both error cases expose retry and the second text line.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // Returning true consumes every child click, so the list does no default child handling.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning false lets the list expand and collapse groups normally.
        return false;
    }
}
