/*
 * Shows the live sessions for one subject, grouped under date headings, and switches between the
 * list, an empty-data view and a failure panel. Each onResume, pull-to-refresh and retry calls
 * loadLiveList, which hands subject_id and the token to a fresh LiveStreamPresenter. The presenter
 * reports back through onRequestSucceeded or onRequestFailed. Those callbacks, showLoadFailure and
 * the retry handler share the three containers netLin, rlNoData and smartRefreshLayout, and each
 * leaves exactly one of them visible. liveItems and adapter keep the latest response so the
 * refresh listener can empty the old items before reloading.
 */
package cn.evnono.edu.fragment.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evnono.edu.adapter.live.LiveListAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.LiveItemBean;
import cn.evnono.edu.bean.live.LiveListBean;
import cn.evnono.edu.bean.live.LiveListSortBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.presenter.live.LiveStreamPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.NetworkUtils;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LiveStreamingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LiveStreamingFragment extends BaseFragment{
    /**
     * Bundle keys written by newInstance and read back in onCreate; param1 carries the subject id
     * that is later sent as subject_id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate; it stays 0 if the fragment was created without
     * arguments, and 0 is then sent as subject_id unchanged.
     */
    public int subjectId;
    public String secondParam;
    /**
     * Flat item list from the last successful response; the adapter is built from the date-grouped
     * beans derived from it, not from this list directly.
     */
    public List<LiveItemBean> liveItems;
    public LiveListAdapter adapter;


    @BindView(R.id.img_noData)
    ImageView imgNoData;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.foot_live_streaming)
    ClassicsFooter footer;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.netLin)
    LinearLayout netLin;


    /**
     * The framework recreates fragments through this no-argument constructor, which is why values
     * travel in the arguments Bundle rather than as constructor parameters.
     */
    public LiveStreamingFragment() {
        // Required empty public constructor
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_streaming;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LiveStreamingFragment.
     */
    public static LiveStreamingFragment newInstance(int param1, String param2) {
        LiveStreamingFragment fragment = new LiveStreamingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getInt(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen always requests the list again.
        loadLiveList();

    }

    /**
     * Builds a new presenter for each request; the only request parameter is subject_id, alongside
     * the token from returnToken().
     */
    public void loadLiveList() {
        LiveStreamPresenter presenter = new LiveStreamPresenter(LiveStreamingFragment.this);
        Map<String, Object> param = new HashMap<>();
        param.put("subject_id", subjectId);
        presenter.loadLiveList(returnToken(), param);
    }

    /**
     * Called by the presenter with the parsed response; anything that is not a LiveListBean is
     * ignored, leaving the refresh indicator untouched.
     */
    public void onRequestSucceeded(Object response) {
        dismissLoading();

        // The view fields are nulled when the binding is released, so a response that arrives
        // after that returns here without touching any view.
        if (smartRefreshLayout == null) {
            return;
        }

        if (response instanceof LiveListBean) {

            smartRefreshLayout.finishRefresh();

            LiveListBean liveListBean = (LiveListBean) response;
            int code = liveListBean.getCode();
            // Code 0 means success; any other code shows the failure panel through
            // showLoadFailure.
            if (code == 0) {

                liveItems = liveListBean.getData().getList();
                if (liveItems != null && liveItems.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);

                    // First pass: one sort bean per item, holding only that item's formatted start
                    // date, in item order.
                    List<LiveListSortBean> list1 = new ArrayList<>();
                    for (int i = 0; i < liveItems.size(); i++) {
                        LiveListSortBean liveListSortBean = new LiveListSortBean();
                        int liveAtStart = liveItems.get(i).getLive_at_start();
                        String time = DateUtil.formatChineseDate(liveAtStart);
                        liveListSortBean.setTime(time);
                        list1.add(liveListSortBean);
                    }

                    // HashSet.add returns false for a date already seen, so list2 keeps the first
                    // bean for each distinct date in order of first appearance; for items dated A,
                    // A, B, list1 holds three beans and list2 two (A, B).
                    Set<String> timeSort = new HashSet<>();
                    List<LiveListSortBean> list2 = new ArrayList<>();
                    for (LiveListSortBean liveListSortBean : list1) {
                        if (timeSort.add(liveListSortBean.getTime()))
                            list2.add(liveListSortBean);
                    }
                    //根据日期遍历查找相同的数据放入liveItemList
                    for (int i = 0; i < list2.size(); i++) {
                        // Second pass: for each distinct date, rescan every item, recompute its
                        // date and collect the matches; setList receives the same list object on
                        // each match, so with A, A, B the A bean ends up holding two items and the
                        // B bean one.
                        String time1 = list2.get(i).getTime();
                        LiveListSortBean liveListSortBean = list2.get(i);
                        List<LiveItemBean> list = new ArrayList<>();
                        for (int j = 0; j < liveItems.size(); j++) {
                            int liveAtStart = liveItems.get(j).getLive_at_start();
                            String time2 = DateUtil.formatChineseDate(liveAtStart);
                            LiveItemBean liveItemBean = liveItems.get(j);
                            if (time1.equals(time2)) {
                                list.add(liveItemBean);
                                liveListSortBean.setList(list);
                            }
                        }
                    }

                    // A new adapter and layout manager are installed on every successful load,
                    // replacing the previous grouping entirely.
                    adapter = new LiveListAdapter(list2, getActivity(), getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);

                } else {
                    // Successful response with no items: only the empty-data view is shown.
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                //加载失败
                showLoadFailure();
            }
        }
    }

    /**
     * Used when the server answers with a non-zero code; the message is always the generic load
     * failure, whatever the network state.
     */
    public void showLoadFailure() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Auto load-more is off and the footer is marked as having no more data, so only
        // pull-to-refresh triggers a reload.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the previous items before the new request; the success callback then
                // rebuilds the adapter from the fresh response.
                if (liveItems != null && liveItems.size() > 0) {
                    liveItems.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
                LiveStreamingFragment.this.loadLiveList();

            }
        });
        retry.setOnClickListener(this::onRetryClicked);

    }

    @Override
    public void initView(View view) {
        tvNoData.setText("暂时没有数据哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_info);
    }

    /**
     * Called by the presenter when the request itself fails; textOne serves as the check that the
     * views are still bound.
     */
    public void onRequestFailed(String result) {
        dismissLoading();

        if (textOne == null) {
            return;
        }

        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);

        // The icon and text depend on connectivity at the moment of failure: offline shows the
        // no-network message, otherwise the generic load failure.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getContext());
        if (!isNetworkAvailable) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {

            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the loading indicator and the list container at once; the success or failure callback
     * then replaces this with the final state.
     */
    private void onRetryClicked(View v) {
        showLoading();
        loadLiveList();
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
    }


}
