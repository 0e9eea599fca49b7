/*
 * Shows a paged list of live-stream replays grouped by calendar date, fetched through
 * LiveBackPresenter. loadData builds the request from SharedPrefs: the like_list ids when is_stu
 * is "2", otherwise the pro_list ids, and when pro_list is empty it first calls getProList, whose
 * answer comes back through onDataLoaded and then triggers getLiveList. onDataLoaded appends each
 * page of items to streamList, regroups all of them by formatted live_lat date, sorts the groups
 * and hands them to LiveOpenAdapter. The shared state is page and streamList: refresh and
 * re-showing the fragment reset page to 1, and load-more increments it. showNoData, showError and
 * showLoadFailed each switch which of the list, the network panel and the no-data panel is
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
import cn.evnono.edu.adapter.live.LiveOpenAdapter;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.essentials.StringUtils;

/**
 * 公开课
 */
public class OpenClassFragment extends BaseFragment {

    /**
     * Filled from the "param1" and "param2" fragment arguments in onCreate.
     */
    private String mParam1;
    private String mParam2;


    /**
     * The view fields are assigned by OpenClassFragment_ViewBinding and set back to null by its
     * unbind, which is why the later callbacks test netLin, textOne or smartRefreshLayout for null
     * before touching views.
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
    /**
     * Raw items from every page loaded since the last reset; each response regroups this whole
     * list from scratch.
     */
    private List<LiveStreamBean.DataBean.ListBean> streamList;
    /**
     * One-based page index sent as "page"; each request asks for 10 items.
     */
    private int page = 1;
    /**
     * Created on the first non-empty response and reused after that.
     */
    private LiveOpenAdapter adapter;
    /**
     * Replaced on every loadData call; the CourseProlistBean branch of onDataLoaded requests the
     * list through the latest instance.
     */
    private LiveBackPresenter presenter;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live;
    }

    public OpenClassFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads page 1 and turns load-more back on, since a short page
        // earlier may have called finishLoadMoreWithNoMoreData.
        if (!hidden) {
            page = 1;
            loadData();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setNoMoreData(false);//是否在列表不满一页时候开启上拉加载功能
            }
        }
    }

    @Override
    protected void initView(View view) {
        tvNoData.setText("还没有直播回放哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_info);
    }

    @Override
    protected void initData() {
        // streamList must exist before the first response, because onDataLoaded adds to it without
        // creating it.
        streamList = new ArrayList<>();
        loadData();//加载数据
        // This assigns a static field, so the text applies to every ClassicsFooter in the process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//刷新加载
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // The next page is requested after a 2000 ms delay, and finishLoadMore runs as
                // soon as the request is issued rather than when its response arrives.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadData();
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                },2000);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                // Clearing the accumulated items makes the page-1 response rebuild the groups from
                // its own items only.
                if (streamList != null) {
                    streamList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                loadData();

                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();//刷新结束
                }
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page value, which is not reset here.
                showLoading();
                loadData();
            }
        });
    }

    /**
     * Example: like_list holding entries with ids 3 and 7 gives the map {page=1, count=10, rule=1,
     * pid="3,7"}.
     */
    public void loadData() {
        presenter = new LiveBackPresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", 10);
        map.put("rule", 1);
        if (SharedPrefs.getInstance(getContext()).getString(Constants.is_stu).equals("2")) {//不是学生
            String likeListJson = SharedPrefs.getInstance(getContext()).getString(Constants.like_list);
            // With no liked entries no request is sent; the loading state is dismissed and the
            // no-data panel is shown.
            if (!TextUtils.isEmpty(likeListJson)) {
                List<Integer> proIds = new ArrayList<>();
                JsonUtil jsonUtils = new JsonUtil();
                List<UserDataBean.PListBean> pListBeanList = jsonUtils.fromJsonList(likeListJson, UserDataBean.PListBean.class);
                for (int i = 0; i < pListBeanList.size(); i++) {
                    proIds.add(pListBeanList.get(i).getId());
                }
                map.put("pid", StringUtils.join(proIds, ","));
                presenter.getLiveList(returnToken(), map);
            } else {
                dismissLoading();
                showNoData();
            }
        } else {
            String proListJson = SharedPrefs.getInstance(getContext()).getString(Constants.pro_list);
            // Without a stored pro_list the ids are fetched first, and onDataLoaded then sends the
            // list request with them.
            if (!TextUtils.isEmpty(proListJson)) {
                List<CourseProlistBean.DataBean> proList;
                proList = JsonUtil.fromJsonList(proListJson, CourseProlistBean.DataBean.class);//解析json
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < proList.size(); i++) {
                    ids.add(proList.get(i).getId());
                }
                String pid = StringUtils.join(ids, ",");//专业id

                map.put("pid", pid);
                presenter.getLiveList(returnToken(), map);
            } else {
                presenter.getProList(returnToken());//专业id列表
            }
        }
    }

    public void onDataLoaded(Object object) {
        dismissLoading();//结束加载动画

        // A null netLin means the views are already unbound, so the response is dropped after
        // stopping the loading animation.
        if (netLin == null) {
            return;
        }
        if (object instanceof LiveStreamBean) {
            LiveStreamBean bean = (LiveStreamBean) object;
            if (bean.getErr() == 0) {
                List<LiveStreamListBean> streamListBeans = new ArrayList<>();
                LiveStreamBean.DataBean data = bean.getData();
                if (data != null) {
                    List<LiveStreamBean.DataBean.ListBean> list = data.getList();
                    if (list != null) {
                        // Fewer than the requested 10 items marks the last page. For example, page
                        // 3 returning 4 items stops further load-more; on page 1 the old items are
                        // also cleared.
                        if (list.size() < 10) {//数量小于10
                            if (page == 1) {
                                if (streamList != null) {
                                    streamList.clear();
                                }
                            }
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();//加载全部数据,无更多数据
                            }
                        }
                        if (list.size() > 0) {
                            // A page-1 response replaces the accumulated items, while any later
                            // page is appended to them.
                            if (page == 1) {//首页
                                if (streamList != null) {
                                    streamList.clear();
                                }
                            }
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.GONE);
                            streamList.addAll(list);
                            // One bean per accumulated item, carrying only that item's formatted
                            // date.
                            for (int i = 0; i < streamList.size(); i++) {
                                LiveStreamListBean streamListBean = new LiveStreamListBean();
                                String time = TimeUtil.formatDate(streamList.get(i).getLive_lat());
                                streamListBean.setTime(time);
                                streamListBeans.add(streamListBean);
                            }
                            // The HashSet keeps the first bean for each distinct date in order of
                            // first appearance. For example, the dates A, A, B leave two beans,
                            // one for A and one for B.
                            Set set = new HashSet<String>();
                            List newList = new ArrayList();
                            for (LiveStreamListBean streamListBean : streamListBeans) {
                                if (set.add(streamListBean.getTime())) {//add() 方法，一旦有重复的则会返回 false
                                    newList.add(streamListBean);
                                }
                            }
                            // For each date bean, every item in streamList whose formatted date
                            // matches is collected into that bean's list. The dates are formatted
                            // again for each group, so the work grows with groups times items.
                            for (int i = 0; i < newList.size(); i++) {
                                String time = ((LiveStreamListBean) newList.get(i)).getTime();
                                LiveStreamListBean streamListBean = (LiveStreamListBean) newList.get(i);
                                List<LiveStreamBean.DataBean.ListBean> lists = new ArrayList<>();
                                for (int j = 0; j < streamList.size(); j++) {
                                    String date = TimeUtil.formatDate(streamList.get(j).getLive_lat());
                                    LiveStreamBean.DataBean.ListBean listBean = streamList.get(j);
                                    if (time.equals(date)) {
                                        lists.add(listBean);
                                        streamListBean.setList(lists);
                                    }
                                }
                            }
                            // The groups are reordered by ListUtil.sortByField on their "time"
                            // field before display.
                            List<LiveStreamListBean> listBeans = ListUtil.sortByField(newList, "time");
                            if (adapter == null) {
                                adapter = new LiveOpenAdapter(listBeans, getContext(),getActivity());
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                recyclerView.setAdapter(adapter);
                            } else {
                                // Later responses hand the adapter the fully rebuilt group list
                                // rather than only the new page.
                                adapter.setStreamLists(listBeans);
                            }
                        } else {
                            // An empty page shows no-data only when nothing has been loaded yet.
                            // For example, an empty page 2 keeps the page-1 list on screen.
                            if (streamList.size() == 0) {
                                showNoData();
                            }
                        }
                    } else {
                        showNoData();
                    }
                } else {
                    showNoData();
                }
            } else {
                // A non-zero err switches to the load-failed panel.
                showLoadFailed();
            }
        } else if (object instanceof CourseProlistBean) {
            CourseProlistBean bean = (CourseProlistBean) object;
            if (bean.getErr() == 0) {
                List<CourseProlistBean.DataBean> data = bean.getData();
                if (data != null) {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ids.add(data.get(i).getId());
                    }
                    String pid = StringUtils.join(ids, ",");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("pid", pid);
                    map.put("page", page);
                    map.put("count", 10);
                    map.put("rule", 1);
                    Log.e("tag", "onScuess: " + map.toString());
                    presenter.getLiveList(returnToken(), map);
                }
            }
        }
    }

    private void showNoData() {
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        // This replaces the text set in initView.
        tvNoData.setText("暂无公开课哦～");
    }

    public void showError(String errorInfo) {
        dismissLoading();//结束加载动画
        // A null textOne means the views are unbound, so nothing beyond dismissing the loading
        // state happens.
        if (textOne == null) {
            return;
        }
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        // When there is no connection, the network panel shows a no-network image and message. Any
        // other failure shows the load-failed image with blank texts.
        if (!NetworkUtils.isNetworkConnected(getContext())) {//没有网络
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {//加载失败
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("");
            textTwo.setText("");
        }
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * Same display as the connected case of showError, but without the unbound-view check or the
     * network test.
     */
    public void showLoadFailed() {
        dismissLoading();//结束加载动画
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("");
        textTwo.setText("");
        retry.setVisibility(View.VISIBLE);
    }
}
