/*
 * Shows the user's course-listening history as a paged list grouped by the date each item was last
 * studied. initData wires refresh, load-more and retry so each one calls requestTrackList with the
 * shared page counter, and onResume makes the first request while no adapter exists. onDataLoaded
 * takes a response and appends its items to trackItems. It then regroups everything received so
 * far by formatted date and hands the groups to CourseTrackAdapter. If there is nothing to show,
 * it switches to the empty layer or the error layer instead.
 */
package cn.evnono.edu.fragment.course;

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

import app.presenter.CourseHistoryPresenter;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.adapter.course.course.CourseTrackAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.course.CourseTrackBean;
import cn.evnono.edu.bean.exercises.TackBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.NetworkUtils;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseTrackFragment extends BaseFragment  {

    public CourseTrackAdapter adapter;
    
    @BindView(R.id.course_track_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.course_track_foot)
    ClassicsFooter footer;
    @BindView(R.id.course_track_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.rl_no_data)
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
     * Pages are 1-based. Load-more increments this before requesting, an error code steps it back,
     * and refresh resets it to 1. requestTrackList reads it, so set it first.
     */
    public int page = 1;
    /**
     * Every item received since the last refresh, in arrival order; load-more pages are appended
     * here and refresh clears it, so the grouping in onDataLoaded always runs over the whole
     * accumulated list.
     */
    public List<CourseTrackBean.DataBean.ListBean> trackItems;
    /**
     * Rebuilt on each successful non-empty response with one entry per accumulated item, holding
     * only that item's formatted date; it is the input to the date de-duplication.
     */
    public List<TackBean> tackBeans;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_track;
    }

    @Override
    public void initData() {
        page = 1;
        trackItems = new ArrayList<>();
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                page++;
                requestTrackList();
            }
        });
        // Refresh empties the accumulated list and redraws the adapter before requesting, so the
        // first page is not appended after stale items.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (trackItems != null) {
                    trackItems.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                requestTrackList();
            }
        });

        // Retry shows the loading indicator but leaves the error layer visible; onDataLoaded hides
        // it only when a non-empty page arrives.
        retry.setOnClickListener(v -> {
            showLoading();
            requestTrackList();

        });
    }


    @Override
    public void initView(View view) {
        // Sets the empty-state text and makes the extra link visible; the binding class routes
        // that link's clicks to onViewClicked.
        tvNoData.setText("还没有开始听课哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_data_course_track);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
    }

    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_can_not_connent));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * NetworkUtils decides which message appears: with no network available it shows the
     * no-network image, otherwise the generic load-failure text. In both cases the error layer
     * replaces the list and the empty layer.
     */
    public void showNetworkError(String errorMsg) {
        dismissLoading();
        // textOne is null after unbind, so an error that arrives after the view is gone only
        // dismisses the loader.
        if(textOne==null){
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            // 没有网络显示没有网络
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));

        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_can_not_connent));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);

        rlNoData.setVisibility(View.GONE);

    }

    public void onDataLoaded(Object data) {
        dismissLoading();

        if (data instanceof CourseTrackBean) {
            // Null once the bindings are cleared; a response after the view is gone is ignored.
            if (smartRefreshLayout == null) return;
            // Both are finished whichever gesture started the request, so neither spinner is left
            // running.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();

            CourseTrackBean courseTabBean = (CourseTrackBean) data;
            int err = courseTabBean.getCode();
            CourseTrackBean.DataBean dataBean = courseTabBean.getData();

            // Success means code 0 together with a data object; anything else goes to the error
            // branch.
            if(err==0&&dataBean!=null){
                tackBeans = new ArrayList<>();
                List<CourseTrackBean.DataBean.ListBean> netItems = dataBean.getList();

                if(netItems!=null&&netItems.size()>0){

                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);

                    trackItems.addAll(netItems);
                    // Dates are taken from the whole accumulated list, not just this page, so
                    // groups from earlier pages are rebuilt together with the new items.
                    for (int i = 0; i < trackItems.size(); i++) {
                        TackBean tackBean = new TackBean();
                        String dateTime = DateUtil.formatChineseDate(trackItems.get(i).getLast_learn_at());
                        tackBean.setTime(dateTime);
                        tackBeans.add(tackBean);
                    }
                    //去除日期数据中重复的值
                    Set<String> timeValues = new HashSet<>();
                    List<TackBean> deduplicatedList = new ArrayList<>();
                    // 遍历 tackBeans 列表
                    for (TackBean bean : tackBeans) {
                        // 尝试将每个 bean 的 time 值添加到 Set 中
                        if (timeValues.add(bean.getTime())) {
                            // 如果成功添加到 Set 中，说明是去重后的值，则将该 bean 添加到去重后的列表中
                            deduplicatedList.add(bean);
                        }
                    }

                    // Each distinct date gets a fresh list holding every item whose formatted
                    // last_learn_at equals that date. Example: items dated A, A, B give group A
                    // with items 0 and 1 and group B with item 2. Groups keep the order in which
                    // each date first appears, and each one has at least one item.
                    for (int i = 0; i < deduplicatedList.size(); i++) {
                        String time1 = deduplicatedList.get(i).getTime();
                        TackBean tackBean = deduplicatedList.get(i);
                        List<CourseTrackBean.DataBean.ListBean> listBeans = new ArrayList<>();
                        for (int j = 0; j < trackItems.size(); j++) {
                            int strTime2 = trackItems.get(j).getLast_learn_at();
                            CourseTrackBean.DataBean.ListBean noticeBean = trackItems.get(j);
                            if (time1.equals(DateUtil.formatChineseDate(strTime2))) {
                                listBeans.add(noticeBean);
                                tackBean.setListBeans(listBeans);
                            }
                        }
                    }

                    // The adapter is created once; later responses pass it the full regrouped list
                    // through setData rather than appending to it.
                    if (adapter == null && recyclerView != null) {
                        adapter = new CourseTrackAdapter(deduplicatedList, getContext());
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(deduplicatedList);
                    }

                }else {
                    //暂无数据
                    if(adapter==null||adapter.getData()==null||adapter.getData().size()<=0){
                        // The empty layer appears only if nothing is shown yet; an empty later
                        // page leaves the current rows in place.
                        netLin.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }

                }

            }else {
                //加载错误
                // A failed load-more steps back, so the next one asks for the same page again.
                if (page > 1) page--;
                // The error layer is shown only when the adapter holds no items, so a failed later
                // page keeps the existing rows on screen.
                if(adapter==null||adapter.getData()==null||adapter.getData().size()<=0){
                    showLoadError();
                }

            }

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Loads only while no adapter exists, so coming back to this fragment after data is shown
        // does not reload it.
        if (adapter == null) {
            page = 1;
            requestTrackList();
        }
    }
    
    public void requestTrackList(){
        // A new presenter is made for each request; the query asks for the current page with 20
        // items per page and is sent with the token from returnToken.
        CourseHistoryPresenter courseHistoryPresenter = new CourseHistoryPresenter(this);
        Map<String,Object> s = new HashMap<>();
        s.put("page",page);
        s.put("limit",20);
        courseHistoryPresenter.loadRoute(returnToken(),s);
        
    }


    @OnClick({R.id.tv_no_data_already})
    public void onViewClicked(View view) {
        // Opens HomeActivity with the extra "tab" set to 2.
        if (view.getId() == R.id.tv_no_data_already) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("tab",2);
            startActivity(intent);
        }
    }
}
