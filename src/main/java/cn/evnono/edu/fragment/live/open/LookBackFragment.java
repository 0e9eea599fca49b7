/*
 * Shows a paged list of past live-stream replays grouped by date, with pull-to-refresh, load-more,
 * an empty state and error states. requestLiveList builds the query from the shared page counter
 * and a comma-joined pid list read from saved preferences, then hands it to LiveBackPresenter;
 * when a user whose is_stu preference is not "2" has no saved course list, it asks for the course
 * list first. onDataLoaded merges each replay page into liveList, regroups the whole list by
 * formatted date and passes the groups to OpenBackAdapter. A CourseProlistBean reply instead
 * starts the replay request. The no-data and error methods switch which of the three panels is
 * visible.
 */
package cn.evnono.edu.fragment.live.open;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evnono.edu.R;
import cn.evnono.edu.mvp.presenter.LiveBackPresenter;
import cn.evnono.edu.adapter.live.OpenBackAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.live.LiveStreamBean;
import cn.evnono.edu.bean.live.LiveStreamListBean;
import cn.evnono.edu.bean.login.UserDataBean;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import cn.evnono.edu.util.ListUtil;
import cn.evnono.edu.util.TimeUtil;
import app.util.JsonUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.essentials.StringUtils;

public class LookBackFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled by LookBackFragment_ViewBinding and set to null by its unbind, which is why later
     * callbacks check smartRefreshLayout or textOne before using views.
     */
    @BindView(R.id.rv_live)
    RecyclerView recyclerView;
    @BindView(R.id.foot_live)
    ClassicsFooter footer;
    @BindView(R.id.sr_live)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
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
    private String paramOne;
    private String paramTwo;
    private OpenBackAdapter adapter;
    /**
     * Page number for the next request, starting at 1. It is reset on refresh and when the
     * fragment is shown again, and incremented on load-more. onDataLoaded reads it to decide
     * whether a reply replaces liveList or extends it.
     */
    private int page = 1;
    private LiveBackPresenter presenter;
    /**
     * Every replay item loaded so far, across all pages; onDataLoaded rebuilds the grouped adapter
     * data from this whole list each time.
     */
    private List<LiveStreamBean.DataBean.ListBean> liveList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are optional; without them both param fields stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again restarts from page 1 and clears the no-more-data flag left by a
        // short page, so load-more works again.
        if (!hidden) {
            page = 1;
            requestLiveList();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
    }


    @Override
    protected void initView(View view) {
        // Initial empty-state text; showNoData replaces it whenever liveList is empty or null.
        tvNoData.setText("还没有直播回放哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_info);
    }

    @Override
    protected void initData() {
        // Created before the first request because onDataLoaded calls clear and addAll on it
        // without a null check.
        liveList = new ArrayList<>();
        requestLiveList();
        // This is a static field, so the text applies to every ClassicsFooter, not only this
        // fragment's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page increment and request run 2000 ms after the gesture. finishLoadMore is
                // called as soon as the request is sent, without waiting for its reply.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        requestLiveList();
                        if (smartRefreshLayout != null)
                            smartRefreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing liveList and notifying the adapter empties the screen at once; the
                // page-1 reply then refills it.
                page = 1;
                if (liveList != null) {
                    liveList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                requestLiveList();
                if (smartRefreshLayout != null)
                    smartRefreshLayout.finishRefresh();
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page value, so after a failed load-more it asks for
                // that same page again.
                showLoading();
                requestLiveList();
            }
        });
    }

    public void requestLiveList() {
        // A new presenter is created on every call; the course-list branch of onDataLoaded uses
        // whichever presenter was created last.
        presenter = new LiveBackPresenter(this);
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        // count is sent as the String "10" here but as the int 10 from onDataLoaded; rule is 2 in
        // both places.
        param.put("count", "10");
        param.put("rule", 2);

        // Users whose is_stu preference is "2" use their saved like_list. All other users use the
        // saved pro_list, or fetch the course list when it is empty.
        boolean stu = SharedPrefs.getInstance(getContext()).getString(Constants.is_stu).equals("2");
        if (stu) {
            String likeProJson = SharedPrefs.getInstance(getContext()).getString(Constants.like_list);
            if (!TextUtils.isEmpty(likeProJson)) {
                List<Integer> isNotId = new ArrayList<>();
                JsonUtil jsonUtils = new JsonUtil();
                // Only the id of each saved entry is kept, so ids [3, 7, 12] become pid "3,7,12".
                List<UserDataBean.PListBean> pListBeans = jsonUtils.fromJsonList(likeProJson, UserDataBean.PListBean.class);
                for (int i = 0; i < pListBeans.size(); i++) {
                    isNotId.add(pListBeans.get(i).getId());
                }
                param.put("pid", StringUtils.join(isNotId, ","));
                presenter.getLiveBackList(returnToken(), param);
            } else {
                // With no saved likes, no request is sent and the empty state is shown straight
                // away.
                dismissLoading();
                showNoData();
            }
        } else {
            String lookBackJson = SharedPrefs.getInstance(getContext()).getString(Constants.pro_list);
            if (!TextUtils.isEmpty(lookBackJson)) {
                List<CourseProlistBean.DataBean> beanList = JsonUtil.fromJsonList(lookBackJson, CourseProlistBean.DataBean.class);
                List<Object> idList = new ArrayList<>();
                for (int i = 0; i < beanList.size(); i++) {
                    idList.add(beanList.get(i).getId());
                }
                param.put("pid", StringUtils.join(idList, ","));
                presenter.getLiveBackList(returnToken(), param);
            } else {
                // With no saved pro_list, the course list is fetched first. A CourseProlistBean
                // reply in onDataLoaded builds pid from its ids and then requests the replays.
                presenter.getProList(returnToken());
            }
        }
    }

    public void onDataLoaded(Object object) {
        // Loading is dismissed for every reply type, including replies that end up showing
        // nothing.
        dismissLoading();
        if (object instanceof LiveStreamBean) {
            LiveStreamBean liveStreamBean = (LiveStreamBean) object;
            if (liveStreamBean.getErr() == 0) {
                List<LiveStreamListBean> liveStreamListBeans = new ArrayList<>();
                LiveStreamBean.DataBean data = liveStreamBean.getData();
                if (data != null) {
                    List<LiveStreamBean.DataBean.ListBean> liveData = data.getList();
                    if (liveData != null) {
                        // The views have been unbound, so the reply is dropped without touching
                        // liveList.
                        if (smartRefreshLayout==null){
                            return;
                        }
                        // 小于十条，直接停止上拉底部
                        if (liveData.size() < 10) {
                            // A short first page, for example 0 items, clears the old items; the
                            // liveList.size() == 0 check below then shows the empty state.
                            if(liveList!=null&&page==1){
                                liveList.clear();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (liveData.size() > 0) {
                            if (page == 1) {
                                liveList.clear();
                            }
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                            liveList.addAll(liveData);
                            // Walks the full accumulated liveList, not just this page, so the
                            // groups sent to the adapter cover every page loaded so far and
                            // setItems replaces the items rather than appending.
                            for (int i = 0; i < liveList.size(); i++) {
                                LiveStreamListBean listBean = new LiveStreamListBean();
                                String lastTime = TimeUtil.formatDate(liveList.get(i).getLive_lat());
                                listBean.setTime(lastTime);
                                liveStreamListBeans.add(listBean);
                            }
                            // 按日期去重
                            Set<String> set = new HashSet<>();
                            // Keeps the first entry for each formatted date in the order met, so
                            // dates A, A, B give [A, B].
                            List<LiveStreamListBean> listBeans = new ArrayList<>();
                            for (LiveStreamListBean streamListBean : liveStreamListBeans) {
                                if (set.add(streamListBean.getTime())) {
                                    listBeans.add(streamListBean);
                                }
                            }
                            // Each unique date gets a new list of every liveList item with that
                            // date; with dates A, A, B the A group holds two items and the B group
                            // one.
                            for (int i = 0; i < listBeans.size(); i++) {
                                String liveTime = listBeans.get(i).getTime();
                                LiveStreamListBean liveStreamListBean1 = listBeans.get(i);
                                List<LiveStreamBean.DataBean.ListBean> list = new ArrayList<>();
                                for (int j = 0; j < liveList.size(); j++) {
                                    String compareTime = TimeUtil.formatDate(liveList.get(j).getLive_lat());
                                    LiveStreamBean.DataBean.ListBean liveStreamListBeans1 = liveList.get(j);
                                    if (liveTime.equals(compareTime)) {
                                        list.add(liveStreamListBeans1);
                                        liveStreamListBean1.setList(list);
                                    }
                                }
                            }
                            // 时间降序
                            List<LiveStreamListBean> sortList = ListUtil.sortByField((List<?>) listBeans, "time", "desc");

                            // The adapter and layout manager are created only on the first
                            // non-empty reply; later replies swap in the new items.
                            if (adapter == null) {
                                adapter = new OpenBackAdapter(sortList, getActivity());
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setItems(sortList);
                            }
                        } else if (liveList.size() == 0) {
                            showNoData();
                        }
                    } else {
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            } else {
                // A reply whose err is not 0 shows the load-failure panel, not the no-network
                // text.
                showNetError();
            }
        } else if (object instanceof CourseProlistBean) {
            CourseProlistBean prolistBean = (CourseProlistBean) object;
            // When err is not 0 or data is null, nothing is requested or shown; loading has
            // already been dismissed.
            if (prolistBean.getErr() == 0) {
                List<CourseProlistBean.DataBean> data = prolistBean.getData();
                if (data != null) {
                    List<Integer> idList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        idList.add(data.get(i).getId());
                    }
                    String pid = StringUtils.join(idList, ",");
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("pid", pid);
                    param.put("page", page);
                    // Uses the current page, so a course-list fetch made during load-more asks for
                    // that page.
                    param.put("count", 10);
                    param.put("rule", 2);
                    presenter.getLiveBackList(returnToken(), param);
                }
            }
        }
    }

    public void showNoData() {
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        // The text is set only when nothing is loaded; otherwise the text already there stays.
        if (liveList != null) {
            if (liveList.size() == 0) {
                tvNoData.setText("暂时还没有往期回顾哦～");
            }
        } else {
            tvNoData.setText("暂时还没有往期回顾哦～");
        }
    }

    public void showFailure(String message) {
        Log.e("tag", "onFaile: " + message);
        dismissLoading();
        // textOne is null after unbind, so a failure that arrives after the view is gone exits
        // before touching any view.
        if (textOne == null) {
            return;
        }
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        // Connectivity picks the message. Offline shows the no-network image and both prompts;
        // online shows the load-fail image with both texts blank.
        boolean connected = NetworkUtils.isNetworkConnected(getContext());
        if (!connected) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("");
            textTwo.setText("");
        }
        retry.setVisibility(View.VISIBLE);
    }

    public void showNetError() {
        // Shows the same panel as the online branch of showFailure, but without a null check on
        // the views.
        dismissLoading();
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("");
        textTwo.setText("");
        retry.setVisibility(View.VISIBLE);
    }
}
