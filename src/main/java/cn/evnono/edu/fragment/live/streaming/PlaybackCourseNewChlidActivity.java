/*
 * Lists the playback courses of one subject and opens CourseListActivity for a tapped course.
 * initView reads the project and subject ids and names from the launching intent and sets the
 * title. initData then shows loading and calls loadCourses, which sends subject_id through a
 * CoursePlaybackChildPresenter. The response arrives in onDataLoaded or showError, which switch
 * between the list, the error panel and the empty panel. Pull-to-refresh and retry repeat the same
 * request, and the back button finishes the activity.
 */
package cn.evnono.edu.fragment.live.streaming;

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

import cn.evnono.edu.activity.course.CourseListActivity;
import cn.evnono.edu.adapter.live.PlaybackCourseNewChlidAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.live.PlaybackCourseSubjectChildBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.live.CoursePlaybackChildPresenter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

public class PlaybackCourseNewChlidActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.rv_playback_course)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.foot_playback_course)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.sr_playback_course)
    SmartRefreshLayout collectCourseRefreshLayout;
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
     * These four are copied from the intent extras proId, proName, subid and subname. Missing ints
     * default to 0, and missing names are null.
     */
    public int subjectId;
    public String subjectName;
    public int projectId;
    public String projectName;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_playback_course_child;
    }

    @Override
    public void initData() {
        // subjectId must already be set here, because loadCourses sends it as the only query
        // value.
        showLoading();
        loadCourses();
    }

    public void loadCourses() {
        // A new presenter is built on every call. The activity passes itself so the presenter can
        // report back.
        CoursePlaybackChildPresenter courseChild = new CoursePlaybackChildPresenter(this);
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("subject_id", subjectId);
        courseChild.loadCourse(returnToken(this), queryMap);
    }

    @Override
    public void initView() {
        projectId = getIntent().getIntExtra("proId", 0);
        projectName = getIntent().getStringExtra("proName");

        subjectId = getIntent().getIntExtra("subid", 0);
        subjectName = getIntent().getStringExtra("subname");
        toolbarTitle.setText(subjectName);

        ivNoData.setImageResource(R.mipmap.iv_no_course_info);

        // Refresh only repeats the request and does not clear the current list. The list is
        // replaced only when a non-empty response arrives.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCourses();
            }
        });
        // Turns off auto load-more on the refresh layout.
        collectCourseRefreshLayout.setEnableAutoLoadMore(false);
    }

    /**
     * A non-PlaybackCourseSubjectChildBean argument only dismisses loading. A nonzero code or an
     * empty list shows the empty panel.
     */
    public void onDataLoaded(Object data) {
        dismissLoading();
        if (data instanceof PlaybackCourseSubjectChildBean) {
            // Called before the code is checked, so the pull indicator stops on empty and failing
            // responses too.
            collectCourseRefreshLayout.finishRefresh();
            PlaybackCourseSubjectChildBean bean = (PlaybackCourseSubjectChildBean) data;
            if (bean.getCode() == 0) {
                List<PlaybackCourseSubjectChildBean.DataBean> availableItems = bean.getData();
                if (availableItems != null && availableItems.size() > 0) {
                    netLin.setVisibility(View.GONE);
                    collectCourseRefreshLayout.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);

                    // The adapter is rebuilt on every successful load and receives subjectName.
                    PlaybackCourseNewChlidAdapter adapter = new PlaybackCourseNewChlidAdapter(availableItems, subjectName, this);
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    collectCourseRecyclerView.setAdapter(adapter);

                    // childPosition indexes the same list the adapter was built from. Course
                    // fields come from that item, and subject and project fields come from this
                    // activity.
                    adapter.setOnItemClickListener((parentView, childPosition) -> {
                        PlaybackCourseSubjectChildBean.DataBean dataBean = availableItems.get(childPosition);
                        int course_id = dataBean.getCourse_id();
                        String course_name = dataBean.getCourse_name();
                        int year = dataBean.getYear();

                        Intent intent = new Intent(PlaybackCourseNewChlidActivity.this, CourseListActivity.class);
                        // These extra keys and stype 2 match those used by PlaybackCourseFragment
                        // when it opens CourseListActivity.
                        intent.putExtra("stype", 2);
                        intent.putExtra("course_id", course_id);
                        intent.putExtra("course_name", course_name);
                        intent.putExtra("subject_id", getSubjectId(PlaybackCourseNewChlidActivity.this));
                        intent.putExtra("subject_name", getSubjectName(PlaybackCourseNewChlidActivity.this));
                        intent.putExtra("p_id", getProjectId(PlaybackCourseNewChlidActivity.this));
                        intent.putExtra("p_name", getProjectName(PlaybackCourseNewChlidActivity.this));
                        intent.putExtra("years", year);
                        startActivity(intent);
                    });
                } else {
                    showNoData();
                }
            } else {
                showNoData();
            }
        }
    }

    /**
     * Chooses the no-network or load-failed picture and texts by the connectivity at the time of
     * the call, then makes the error panel the only visible one.
     */
    public void showError(String error_msg) {
        dismissLoading();
        if (!NetworkUtils.isNetworkAvailable(this)) {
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
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    /**
     * Unlike the fragment, this always uses the same empty message with no stored-flag checks.
     */
    public void showNoData() {
        netLin.setVisibility(View.GONE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("暂无直播回放哦～");
    }

    /**
     * One handler serves both bound views, and the binding dispatches clicks by view id.
     */
    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.retry:
                showLoading();
                loadCourses();
                break;
        }
    }

    /**
     * These static accessors read the activity's fields at click time, so they return the values
     * set in initView.
     */
    public static int getSubjectId(PlaybackCourseNewChlidActivity activity) {
        return activity.subjectId;
    }

    public static String getSubjectName(PlaybackCourseNewChlidActivity activity) {
        return activity.subjectName;
    }

    public static int getProjectId(PlaybackCourseNewChlidActivity activity) {
        return activity.projectId;
    }

    public static String getProjectName(PlaybackCourseNewChlidActivity activity) {
        return activity.projectName;
    }
}
