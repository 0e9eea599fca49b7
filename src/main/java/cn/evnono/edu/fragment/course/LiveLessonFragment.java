/*
 * Shows the live-replay list for one course and starts playback when a finished replay is tapped.
 * newInstance packs the course, subject and term ids and names into arguments, and onCreate
 * unpacks them. Every onResume then requests the list for that course. onDataLoaded replaces the
 * list with each successful response, builds a new adapter and wires item clicks, or it switches
 * to the empty or error layer. The retry button and the refresh and load-more gestures all issue
 * the same request.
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

import app.presenter.ReplayPresenter;

import cn.evnono.edu.adapter.course.course.CourseListAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.course.CourseTabBean;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.CourseVideoConverter;
import app.util.NetworkUtils;
import util.ToastUtil;
import app.util.SpeedPlayLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播回放
 */
public class LiveLessonFragment extends BaseFragment  {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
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

    public int page = 1;
    public CourseListAdapter adapter;

    /**
     * Filled from the fragment arguments in onCreate and passed through to the player together
     * with the matching names.
     */
    public int courseId;
    public String courseName;
    public int subjectId;
    public String subjectName;
    public int termId;
    public String termName;
    /**
     * Overwritten with the tapped item's year on each click.
     */
    public int year;

    /**
     * Rebuilt from all current items on every click, so the player receives the whole list and not
     * just the tapped replay.
     */
    public ArrayList<HuodeVideoInfo> videoInfos;
    /**
     * Replaced, not appended, by each successful response.
     */
    public List<CourseTabBean.DataBean.ListBean> tabItems;

    /**
     * Argument keys do not follow the parameter order: param3 holds subjectId and param5 holds
     * termId, although the parameters run course, term, subject. onCreate must read the same keys.
     */
    public static LiveLessonFragment newInstance(int courseId, String courseName, int termId, String termName,int subjectId,String subjectName) {
        LiveLessonFragment replayVideoListFragment = new LiveLessonFragment();
        Bundle args = new Bundle();
        args.putInt("param1", courseId);
        args.putString("param2", courseName);
        args.putInt("param3", subjectId);
        args.putString("param4", subjectName);
        args.putInt("param5", termId);
        args.putString("param6", termName);
        replayVideoListFragment.setArguments(args);
        return replayVideoListFragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_replay_video_list;
    }

    @Override
    public void initData() {
        page = 1;
        // Auto load-more is switched off and the footer is put straight into its no-more-data
        // state.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        // This retry hides the error and empty layers at once, before any response arrives.
        retry.setOnClickListener(v -> {
            showLoading();
            requestCourseList();
            netLin.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);

        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                page++;
                requestCourseList();
            }
        });
        // Clears the current items and redraws before asking again.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (tabItems != null) {
                    tabItems.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                requestCourseList();
            }
        });

    }

    @Override
    public void initView(View view) {
        tvNoData.setText("暂时没有直播回放哦～");
        imgNoData.setImageResource(R.mipmap.iv_no_data_course);
    }

    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_can_not_connent));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * NetworkUtils decides which message appears: with no network available it shows the
     * no-network image, otherwise the load-failure text. The list and the empty layer are hidden
     * either way.
     */
    public void showNetworkError(String errorMsg) {
        dismissLoading();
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
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);

    }

    public void onDataLoaded(Object data) {
        dismissLoading();
        // Fields are null after unbind, so a late response is dropped here.
        if (smartRefreshLayout == null) {
            return;
        }
        if (data instanceof CourseTabBean) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            CourseTabBean courseTabBean = (CourseTabBean) data;

            // Success is judged by getErr here. Any non-zero code shows the load-failure layer,
            // which hides the list even if rows were on screen.
            int err = courseTabBean.getErr();

            if (err == 0) {
                CourseTabBean.DataBean dataBean = courseTabBean.getData();
                tabItems = dataBean.getList();

                if (tabItems != null && tabItems.size() > 0) {

                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);

                    // A new adapter is built for every successful response, and its click listener
                    // reads tabItems at tap time.
                    adapter = new CourseListAdapter(tabItems, getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((view, position) -> {
                        // Converted at tap time, using the type from the response whose dataBean
                        // the listener captured.
                        videoInfos = CourseVideoConverter.convertToVideoInfos(tabItems, dataBean.getType());

                        CourseTabBean.DataBean.ListBean listBean = tabItems.get(position);
                        year = listBean.getYear();
                        int isTeach =  listBean.getStatus();
                        // Status 3 plays the tapped replay by its video id. Status 2 only shows a
                        // toast saying the replay is still being generated, and any other status
                        // does nothing.
                        if(isTeach ==3){
                            CourseTabBean.DataBean.ListBean tabData = tabItems.get(position);
                            int replayId = tabData.getId();
                            String videoId = tabData.getVideoId();
                            tabData.getSubjectId();
                            
                            // The course, term and subject values come from the arguments; the
                            // remaining values are read from the tapped item.
                            SpeedPlayLauncher.startOnlinePlay(getContext(), videoId, replayId, tabData.getTitle(), termId, termName, courseId, courseName, subjectId, subjectName, 0,
                                    "1", tabData.getWatching_at(), tabData.getDescribeUrl(),2,tabData.getYear(),tabData.getIs_coll(),videoInfos,tabData.getTeacher());
                        }else if(isTeach==2){
                            ToastUtil.showToast(getContext(),"回放生成中，请耐心等待");
                        }
                        
                    });

                } else {
                        //暂无数据
                        smartRefreshLayout.setVisibility(View.GONE);
                        // An empty list always shows the empty layer, replacing rows from any
                        // earlier response.
                        netLin.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    

                }

            } else {
                //加载错误
                showLoadError();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay 0 and the names stay null.
        if (getArguments() != null) {
            courseId = getArguments().getInt("param1");
            courseName = getArguments().getString("param2");
            subjectId = getArguments().getInt("param3");
            subjectName = getArguments().getString("param4");
            termId = getArguments().getInt("param5");
            termName = getArguments().getString("param6");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, so the list is reloaded each time the fragment returns to the
        // foreground.
        requestCourseList();
    }

    public void requestCourseList() {
        HashMap<String, Object> map = new HashMap<>();
        // The request carries only the course id and type 2.
        map.put("course_id", courseId);
        map.put("type", 2);
        new ReplayPresenter(this).loadReplayList(returnToken(), map);
    }
}
