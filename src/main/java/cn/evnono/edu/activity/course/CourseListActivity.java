/*
 * Shows the lessons of one course in a pull-to-refresh list and starts online playback when a
 * lesson is tapped. initView reads course, subject, parent, study type and year values from the
 * launching Intent, and requestCourseList sends course_id and type to ReplayPresenter along with
 * the user's token. onResume, pull-down refresh and the retry button all call requestCourseList.
 * onDataLoaded, showNetworkError and showLoadError turn a result into one of three panels, so that
 * only the list, the empty-state panel or the error panel is visible. The static getters hand the
 * stored values to the click handlers and to the player launch.
 */
package cn.evnono.edu.activity.course;

import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.presenter.ReplayPresenter;

import cn.evnono.edu.activity.course.jiangyi.JiangYiActivity;
import cn.evnono.edu.adapter.course.course.CourseListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.course.CourseTabBean;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.CourseVideoConverter;
import app.util.NetworkUtils;
import util.ToastUtil;
import app.util.SpeedPlayLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through CourseListActivity_ViewBinding, and null
     * again after that binding is unbound.
     */
    @BindView(R.id.toolbar_titles)
    TextView copySowCatalogueTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.rv_course_list)
    RecyclerView recyclerView;
    @BindView(R.id.foot_course_list)
    ClassicsFooter footCourseList;
    @BindView(R.id.rl_course_list)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.im_back)
    RelativeLayout copySowCatalogueImg;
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
    @BindView(R.id.img_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data_main)
    RelativeLayout llNoData;

    /**
     * Replaced with a new instance on every successful load in showCourseList.
     */
    public CourseListAdapter adapter;
    /**
     * Null until the first lesson tap; it is rebuilt from the current list on each tap and passed
     * to SpeedPlayLauncher.
     */
    public ArrayList<HuodeVideoInfo> videoInfos;
    /**
     * Copied from the launching Intent in initView; integer extras default to 0 and string extras
     * are null when absent.
     */
    public String courseName;
    public int courseId;
    public int subjectId;
    public int parentId;
    public String parentName;
    public String subjectName;
    public int studyType;
    public int years;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_course_list;
    }


    @Override
    public void initData() {

        // Auto load-more is off and the footer is put into its no-more-data state at once, because
        // the whole list comes back in a single request; only a pull-down refresh reloads it.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestCourseList();
            }
        });

        // The back area gets its listener here, because the binding attaches no click handler to
        // im_back.
        copySowCatalogueImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initView() {

        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("查看讲义");

        tvNoData.setText("暂无课次哦");
        ivNoData.setImageResource(R.mipmap.iv_no_course_info);
        //获取传递的参数
        Intent intent = getIntent();
        // Extras are read by key. For example, a missing course_id leaves courseId at 0, which
        // requestCourseList still sends as the course_id parameter.
        studyType = intent.getIntExtra("stype", 0);
        subjectId = intent.getIntExtra("subject_id", 0);
        subjectName = intent.getStringExtra("subject_name");
        courseId = intent.getIntExtra("course_id", 0);
        courseName = intent.getStringExtra("course_name");
        parentId = intent.getIntExtra("p_id", 0);
        parentName = intent.getStringExtra("p_name");
        years = intent.getIntExtra("years", 0);

        //查看讲义
        toolbarRightTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CourseListActivity.this, JiangYiActivity.class);
                intent.putExtra("sid", getCourseId(CourseListActivity.this));
                intent.putExtra("videoTitle", getCourseName(CourseListActivity.this));
                startActivity(intent);
            }
        });
    }

    /**
     * 请求课程列表数据
     */
    public void requestCourseList() {
        // Only the course id and the study type are sent; the token comes from returnToken.
        HashMap<String, Object> param = new HashMap<>();
        param.put("course_id", courseId);
        param.put("type", studyType);
        new ReplayPresenter(this).loadReplayList(returnToken(CourseListActivity.this), param);

        // The title is reset from courseName on every request; the null check skips this when the
        // toolbar view is not bound.
        if (copySowCatalogueTitle != null) {
            copySowCatalogueTitle.setText(courseName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the @BindView fields are null until this line
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on first start, so there is no separate initial load.
        requestCourseList();
    }

    /**
     * The binding wires both text_two and retry to this method, but only a retry click acts; a tap
     * on text_two falls through with no effect.
     */
    @OnClick({R.id.text_two, R.id.retry})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.retry) {
            // Switches back to the list panel before the new request, so the error panel goes
            // away; it reappears if the request fails again.
            showLoading();
            llNoData.setVisibility(View.GONE);
            netLin.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            requestCourseList();
        }
    }

    /**
     * dismissLoading always runs first. The method then returns early when textOne is null, as it
     * is after unbinding, so a late result does not touch the cleared fields.
     */
    public void showNetworkError(String msg) {
        dismissLoading();
        if (textOne == null) return;
        boolean networkConnected = NetworkUtils.isNetworkConnected(CourseListActivity.this);

        netLin.setVisibility(View.VISIBLE);

        // Connectivity is checked at display time. With no connection the no-network image and
        // prompt are shown; otherwise the failure gets the same image and text as showLoadError.
        if (!networkConnected) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }

        retry.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    /**
     * Shows the same error panel as the connected branch of showNetworkError, but with no null
     * check on the views.
     */
    public void showLoadError() {
        dismissLoading();
        netLin.setVisibility(View.VISIBLE);
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }


    /**
     * Only CourseTabBean responses are handled; any other object just dismisses loading and leaves
     * the refresh animation and the panels as they were. With err 0 and a list of three items, the
     * list panel is shown. With err 0 and null data, a null list or zero items, the empty panel is
     * shown. Any nonzero err toasts msg and shows the error panel.
     */
    public void onDataLoaded(Object response) {
        dismissLoading();
        CourseTabBean beanData;
        if (response instanceof CourseTabBean) {
            smartRefreshLayout.finishRefresh();
            beanData = (CourseTabBean) response;
            int err = beanData.getErr();
            String msg = beanData.getMsg();
            CourseTabBean.DataBean data = beanData.getData();
            if (err == 0) {
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    netLin.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    showCourseList(data.getList());
                } else {
                    showNoData();
                }
            } else {
                ToastUtil.showToast(CourseListActivity.this, msg);
                showLoadError();
            }
        }
    }

    /**
     * Makes the empty-state panel the only visible one of the three.
     */
    public final void showNoData() {
        llNoData.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    public void showCourseList(List<CourseTabBean.DataBean.ListBean> list) {
        // A new adapter and layout manager are set on each load, so the previous adapter is
        // discarded rather than updated.
        adapter = new CourseListAdapter(list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourseListAdapter.CourseItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole current list is converted on each tap, so videoInfos always matches
                // the list that position indexes into.
                videoInfos = CourseVideoConverter.convertToVideoInfos(list, getStudyType(CourseListActivity.this));
                CourseTabBean.DataBean.ListBean bean = list.get(position);
                int id = bean.getId();
                String cid = bean.getVideoId();
                int sid = bean.getSubjectId();
                String title = bean.getTitle();
                // Combines values from the tapped item (video id, item id, title, its own subject
                // id, watch position, describe URL, collection flag, teacher) with the values read
                // from the Intent; the two literals are passed through unchanged.
                SpeedPlayLauncher.startOnlinePlay(CourseListActivity.this, cid, id, title, getSubjectId(CourseListActivity.this), getSubjectName(CourseListActivity.this), sid, getCourseName(CourseListActivity.this), getParentId(CourseListActivity.this), getParentName(CourseListActivity.this), 0, "1", bean.getWatching_at(), bean.getDescribeUrl(), getStudyType(CourseListActivity.this), getYears(CourseListActivity.this), bean.getIs_coll(), getVideoInfos(CourseListActivity.this), bean.getTeacher());
            }
        });
    }

    /**
     * Static accessors that take the activity explicitly; each only returns or stores a field, so
     * a value is as current as the last initView or item tap.
     */
    public static int getCourseId(CourseListActivity courseListActivity) {
        return courseListActivity.courseId;
    }

    public static String getCourseName(CourseListActivity courseListActivity) {
        return courseListActivity.courseName;
    }

    public static ArrayList getVideoInfos(CourseListActivity courseListActivity) {
        return courseListActivity.videoInfos;
    }

    /**
     * Stores the list on the activity and returns the same reference.
     */
    public static ArrayList setVideoInfos(CourseListActivity courseListActivity, ArrayList videoInfos) {
        courseListActivity.videoInfos = videoInfos;
        return videoInfos;
    }

    public static int getStudyType(CourseListActivity courseListActivity) {
        return courseListActivity.studyType;
    }

    public static int getSubjectId(CourseListActivity courseListActivity) {
        return courseListActivity.subjectId;
    }

    public static String getSubjectName(CourseListActivity courseListActivity) {
        return courseListActivity.subjectName;
    }

    public static int getParentId(CourseListActivity courseListActivity) {
        return courseListActivity.parentId;
    }

    public static String getParentName(CourseListActivity courseListActivity) {
        return courseListActivity.parentName;
    }

    public static int getYears(CourseListActivity courseListActivity) {
        return courseListActivity.years;
    }
}
