/*
 * Shows a paged list of public live sessions grouped under date headings, with pull-to-refresh,
 * load-more and separate views for empty data and load failures. initData creates the item list
 * and then calls loadData, which builds the request from the stored project list and hands it to
 * LiveOpenPresenter. Results come back through onDataLoaded, or through showError and
 * showNetError. The page field, the accumulated dataList and the adapter are shared state across
 * refresh, load-more, retry and the fragment being shown again.
 */
package cn.evnono.edu.fragment.live.open;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evnono.edu.adapter.live.LiveOpenLiveAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.live.LiveOpenBean;
import cn.evnono.edu.bean.live.LiveOpenListSortBean;
import cn.evnono.edu.bean.login.UserDataBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.live.LiveOpenPresenter;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.NetworkUtils;
import app.util.DateUtil;
import app.util.SharedPrefs;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveOpenLiveFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.imgNoData)
    ImageView imgNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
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
     * One-based page number sent with each request; load-more increments it, while refresh and
     * being shown again reset it to 1.
     */
    public int page = 1;
    /**
     * Every item received since the last page-1 load; each result is regrouped from this whole
     * list, not only from the newest page.
     */
    public List<LiveOpenBean.ListBean> dataList;
    public LiveOpenLiveAdapter adapter;

    public String param1;
    public String param2;
    public LiveOpenPresenter presenter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_public_live;
    }

    @Override
    public void initView(View view) {
        tvNoData.setText("还没有直播回放哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_live_back);
    }

    /**
     * Switches from the list to the error panel, with wording and image chosen by whether the
     * device has a connection; the early return covers a call that arrives after the views were
     * unbound.
     */
    public void showError(String s) {
        dismissLoading();
        if (textOne == null) {
            return;
        }
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_data_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * Always shows the load-failure wording, without checking connectivity; onDataLoaded uses it
     * when the response code is not 0.
     */
    public void showNetError() {
        dismissLoading();
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_data_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a presenter result. Anything that is not a LiveOpenBean is ignored, and a null
     * smartRefreshLayout means the views are gone, so nothing is touched.
     */
    public void onDataLoaded(Object data) {
        dismissLoading();
        if (smartRefreshLayout == null) {
            return;
        }
        if (data instanceof LiveOpenBean) {
            // Both indicators are stopped because the same callback answers a refresh and a
            // load-more.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            LiveOpenBean bedBack = (LiveOpenBean) data;
            if (bedBack.getCode() == 0) {
                List<LiveOpenListSortBean> sortBeans = new ArrayList<>();
                List<LiveOpenBean.ListBean> list = bedBack.getData();
                if (list != null) {
                    // The request asks for 10 per page, so fewer than 10 means the last page; on
                    // page 1 the old items are cleared so an empty first page leaves dataList
                    // empty.
                    if (list.size() < 10) {
                        if (page == 1) {
                            if (dataList != null) {
                                dataList.clear();
                            }
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // An empty later page skips this block, and dataList is still non-empty, so
                    // the current list stays on screen and the no-data view is not shown.
                    if (list.size() > 0) {
                        if (page == 1) {
                            if (dataList != null) {
                                dataList.clear();
                            }
                        }
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        netLin.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                        dataList.addAll(list);
                        // Builds one date label per item from its start_at, in the same order as
                        // dataList.
                        for (int i = 0; i < dataList.size(); i++) {
                            LiveOpenListSortBean sortBean = new LiveOpenListSortBean();
                            sortBean.setTime(DateUtil.formatChineseDate(dataList.get(i).getStart_at()));
                            sortBeans.add(sortBean);
                        }
                        //利用HashSet剔重
                        Set set = new HashSet();
                        List<LiveOpenListSortBean> distinctBeans = new ArrayList<>();
                        for (LiveOpenListSortBean sortBean : sortBeans) {
                            if (set.add(sortBean.getTime())) {
                                distinctBeans.add(sortBean);
                            }
                        }
                        // Attaches to each date group every item whose label matches; with labels
                        // A, A, B, group A gets the first two items and group B gets the third.
                        for (int i = 0; i < distinctBeans.size(); i++) {
                            String timeScope = distinctBeans.get(i).getTime();
                            LiveOpenListSortBean sortBean = distinctBeans.get(i);
                            List<LiveOpenBean.ListBean> beans = new ArrayList<>();
                            for (int j = 0; j < dataList.size(); j++) {
                                String hTime = DateUtil.formatChineseDate(dataList.get(j).getStart_at());
                                LiveOpenBean.ListBean listBean = dataList.get(j);
                                if (timeScope.equals(hTime)) {
                                    beans.add(listBean);
                                    sortBean.setList(beans);
                                }
                            }
                        }
                        // The first successful result creates the adapter and layout manager;
                        // later results only replace the grouped data.
                        if (adapter == null) {
                            adapter = new LiveOpenLiveAdapter(distinctBeans, getContext(), getActivity());
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setData(distinctBeans);
                        }
                    } else if (dataList.size() == 0) {
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            } else {
                showNetError();
            }
        }
    }

    /**
     * Overrides the no-data text that initView set.
     */
    public final void showNoData() {
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("暂无公开课哦～");
    }


    @Override
    public void initData() {
        // Must come before loadData, because onDataLoaded appends to this list without a null
        // check.
        dataList = new ArrayList<>();
        loadData();
        // This is a static field of ClassicsFooter, so the text applies to every such footer, not
        // only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (dataList != null) {
                    dataList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                loadData();
            }
        });
        // Reloads the current page value after showing the loading indicator.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadData();
            }
        });
    }

    /**
     * Sends page, a count of 10 and rule 1, plus the ids of the stored project list. Users whose
     * is_stu value is "2" use like_list, and everyone else uses pro_list. If the stored list is
     * empty, no request is made and the no-data view is shown.
     */
    public void loadData() {
        // A new presenter is bound to this fragment on every load.
        presenter = new LiveOpenPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", 10);
        map.put("rule", 1);
        // Throws a NullPointerException if getString returns null for this key.
        boolean isStu = SharedPrefs.getInstance(getContext()).getString(Constants.is_stu).equals("2");
        if (isStu) {
            String data = SharedPrefs.getInstance(getContext()).getString(Constants.like_list);
            if (!TextUtils.isEmpty(data)) {
                List<Integer> projectIds = new ArrayList<>();
                new JsonUtil();
                // Only the id of each stored entry is used, collected into project_ids.
                List<UserDataBean.PListBean> datasBeans = JsonUtil.fromJsonList(data, UserDataBean.PListBean.class);
                for (int i = 0; i < datasBeans.size(); i++) {
                    projectIds.add(datasBeans.get(i).getId());
                }
                map.put("project_ids", projectIds);
                map.put("rule", 1);
                presenter.loadPublicLive(returnToken(), map);
            } else {
                // No request is sent, so the loading and refresh indicators are closed here, since
                // no callback will do it.
                dismissLoading();
                smartRefreshLayout.finishRefresh();
                showNoData();
            }
        } else {
            String data = SharedPrefs.getInstance(getContext()).getString(Constants.pro_list);
            if (!TextUtils.isEmpty(data)) {
                List<CourseProlistBean.DataBean> datasBeans = JsonUtil.fromJsonList(data, CourseProlistBean.DataBean.class);
                List<Integer> projectIds = new ArrayList<>();
                for (int i = 0; i < datasBeans.size(); i++) {
                    projectIds.add(datasBeans.get(i).getId());
                }
                map.put("project_ids", projectIds);
                map.put("rule", 1);
                presenter.loadPublicLive(returnToken(), map);
            } else {
                dismissLoading();
                smartRefreshLayout.finishRefresh();
                showNoData();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, reloads from page 1 and clears the no-more-data flag so
        // load-more works again; dataList itself is cleared when the page-1 result arrives.
        if (!hidden) {
            page = 1;
            loadData();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
    }
}
