/*
 * Shows the user's course listening history as a paged list sorted into three titled sections by
 * last learning time. loadData sends the token and a request for page `page` with limit 10 to a
 * new CourseHistoryPresenter built with this fragment; onDataLoaded and onLoadFailed then update
 * the screen. Every page received is kept in historyList, and on each response the whole of it is
 * regrouped into historyGroups and handed to the adapter. Pull to refresh resets to page 1 and
 * clears the list, while load-more moves to the next page. The screen shows one of three states:
 * the no-network panel, the no-data panel, or the list.
 */
package cn.evnono.edu.fragment.course;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.CourseHistoryPresenter;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.adapter.course.course.CourseHistroyAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.course.CourseHistoryBean;
import cn.evnono.edu.bean.exercises.RecodeHistory;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.NetworkUtils;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.HistoryItemListener;

public class CourseHistoryFragment extends BaseFragment {
    /**
     * Holds every item received since the last refresh, across all pages. It must exist before the
     * first response arrives, because onDataLoaded appends to it.
     */
    public List<CourseHistoryBean.DataBean.ListBean> historyList;
    /**
     * The 1-based page sent with the next request. onRefresh sets it to 1 and onLoadMore
     * increments it before loading.
     */
    public int page = 1;
    /**
     * The three groups built in initView, titled today, within a week and earlier. onDataLoaded
     * refers to them by position 0, 1 and 2.
     */
    public List<RecodeHistory> historyGroups;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created on the first response that has items; after that it is only given new data.
     */
    public CourseHistroyAdapter adapter;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.ll_no_net)
    LinearLayout netLin;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_history;
    }

    /**
     * Builds a new presenter for each request. The limit of 10 must match the size check in
     * onDataLoaded that decides when there is no more data.
     */
    public void loadData() {
        CourseHistoryPresenter presenter = new CourseHistoryPresenter(this);

        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 10);
        params.put("type", 0);

        presenter.loadHistory(returnToken(), params);
    }

    @Override
    public void initData() {
        historyList = new ArrayList<>();

        loadData();
        // Retry shows the loading indicator and requests the current page again; page is not
        // reset, so a failed load-more is retried for the same page.
        retry.setOnClickListener(v -> reloadDataOnRetry(v));
        retry.setOnClickListener(v -> reloadDataOnRetryAlt(v));
    }

    private void reloadDataOnRetry(View v) {
        showLoading();
        loadData();
    }

    /**
     * Sets up the empty-state panel text, image and go-listen link, then builds the three fixed
     * groups in the order onDataLoaded indexes them.
     */
    @Override
    public void initView(View view) {
        tvNoData.setText("还没有开始听课哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_info);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
        historyGroups = new ArrayList<>();
        RecodeHistory history1 = new RecodeHistory();
        history1.setTitle("今天");
        historyGroups.add(history1);

        RecodeHistory history2 = new RecodeHistory();
        history2.setTitle("一周内");
        historyGroups.add(history2);

        RecodeHistory history3 = new RecodeHistory();
        history3.setTitle("更早");
        historyGroups.add(history3);

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * The go-listen link on the empty panel opens HomeActivity with the extra tab set to 1.
     */
    @OnClick(R.id.tv_no_data_already)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_data_already:
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("tab", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Resets paging and clears the accumulated items, then notifies the adapter so it redraws
     * before the new page 1 arrives. The refresh header is stopped after 2000 ms even if no
     * response has come by then.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        if (historyList != null)
            historyList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        loadData();
        recyclerView.postDelayed(() -> finishRefresh(), 2000);
    }

    private void finishRefresh() {
        // The fragment's views may have been unbound by the time the delayed call runs, so a null
        // check comes first.
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishRefresh();
    }

    /**
     * page is incremented before the request. If the load fails, the page number stays advanced,
     * so retry asks for that same page.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadData();
        recyclerView.postDelayed(() -> finishLoadMore(), 2000);
    }

    private void finishLoadMore() {
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishLoadMore();
    }

    private void reloadDataOnRetryAlt(View v) {
        showLoading();
        loadData();
    }

    /**
     * textOne is null after unbinding, so a late failure does nothing. Otherwise the list and
     * no-data panels are hidden and the failure panel is shown. Its image and text depend on
     * whether NetworkUtils reports a network connection.
     */
    public void onLoadFailed(String msg) {
        dismissLoading();

        if (textOne == null) return;

        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        boolean b = NetworkUtils.isNetworkAvailable(getContext());
        if (!b) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * Responses that are not CourseHistoryBean are ignored, apart from dismissing the loading
     * indicator. A non-zero code shows the no-data panel. An empty list shows that panel only when
     * the adapter has nothing yet; otherwise the rows already on screen stay, which covers running
     * past the last page.
     */
    public void onDataLoaded(Object data) {
        dismissLoading();

        if (data instanceof CourseHistoryBean) {
            if (smartRefreshLayout == null) return;
            smartRefreshLayout.finishRefresh();
            //解析
            CourseHistoryBean courseHistoryBean = (CourseHistoryBean) data;
            int code = courseHistoryBean.getCode();
            if (code != 0) {
                netLin.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
                return;
            }

            CourseHistoryBean.DataBean data1 = courseHistoryBean.getData();
            if (data1 != null) {
                List<CourseHistoryBean.DataBean.ListBean> list = data1.getList();
                if (list == null || list.size() <= 0) {
                    //说明没数据
                    if (adapter == null || adapter.getHistories() == null || adapter.getHistories().size() == 0) {
                        netLin.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                    return;
                }

                netLin.setVisibility(View.GONE);
                rlNoData.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                // A short page marks the end of the data. For example, a page that returns 4 of
                // the 10 requested items makes the footer show no more data, and further load-more
                // stops.
                if (list.size() < 10)
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();

                historyList.addAll(list);

                // New lists are made on every response and filled from the full historyList, so
                // items from earlier pages are regrouped each time. earlierList goes into group 1
                // and sevenList into group 2.
                List<CourseHistoryBean.DataBean.ListBean> todayList = new ArrayList<>();
                List<CourseHistoryBean.DataBean.ListBean> sevenList = new ArrayList<>();
                List<CourseHistoryBean.DataBean.ListBean> earlierList = new ArrayList<>();
                historyGroups.get(0).setNewCourseHistoryBeans(todayList);
                historyGroups.get(1).setNewCourseHistoryBeans(earlierList);
                historyGroups.get(2).setNewCourseHistoryBeans(sevenList);

                // An item goes to group 0 if DateUtil says its last learning time is today.
                // Otherwise it goes to group 2 when its day compared with seven days ago gives 3.
                // Otherwise it goes to group 1 when the comparisons give the listed result codes.
                // An item that matches none of these stays in historyList but appears in no
                // section.
                for (int i = 0; i < historyList.size(); i++) {
                    CourseHistoryBean.DataBean.ListBean listBean = historyList.get(i);
                    int lastTime = historyList.get(i).getLast_learn_at();
                    boolean today = DateUtil.isToday(lastTime);
                    String mDateResult1 = DateUtil.formatDay(lastTime);
                    String sevenDaysAgo = DateUtil.dateOffsetDays(-7);
                    int yesResutl = DateUtil.compareDate(mDateResult1, DateUtil.dateOffsetDays(-1));
                    int sevenResutl = DateUtil.compareDate(mDateResult1, sevenDaysAgo);

                    if (today) {
                        todayList.add(listBean);
                        historyGroups.get(0).setNewCourseHistoryBeans(todayList);    //今天
                    } else if (sevenResutl == 3) {
                        sevenList.add(listBean);
                        historyGroups.get(2).setNewCourseHistoryBeans(sevenList);    //更早
                    } else if ((sevenResutl == 1 && yesResutl == 3)
                            || yesResutl == 2
                            || sevenResutl == 2) {
                        earlierList.add(listBean);
                        historyGroups.get(1).setNewCourseHistoryBeans(earlierList);  //一周内
                    }
                }

                // This local list hides the field of the same name. It takes a fresh RecodeHistory
                // for each non-empty group, in the order 0, 1, 2. For example, items only from
                // today and from group 2 give two sections.
                List<RecodeHistory> historyList = new ArrayList<>();
                for (int i = 0; i < historyGroups.size(); i++) {
                    String title = historyGroups.get(i).getTitle();
                    List<CourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans = historyGroups.get(i).getNewCourseHistoryBeans();
                    if (newCourseHistoryBeans != null && newCourseHistoryBeans.size() > 0) {
                        RecodeHistory history = new RecodeHistory();
                        history.setNewCourseHistoryBeans(newCourseHistoryBeans);
                        history.setTitle(title);
                        historyList.add(history);
                    }
                }

                //adapter
                if (adapter == null) {
                    adapter = new CourseHistroyAdapter(historyList, getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(historyList);
                }
                // A new HistoryItemListener is set on every successful response.
                if (adapter != null) {
                    adapter.setOnItemClickListener(new HistoryItemListener());
                }

            } else {
                //说明没数据
                netLin.setVisibility(View.GONE);
                // A null data object hides the list even when earlier pages are on screen, unlike
                // the empty-list case above.
                rlNoData.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            }

        }
    }
}
