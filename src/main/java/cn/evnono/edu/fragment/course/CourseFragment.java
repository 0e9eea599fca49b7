/*
 * Drives a learner's course home screen: subject tabs, the course list with a year filter, a
 * last-studied card, study-time totals, and a daily plan with check-in. initData creates the
 * presenter and the subject-picker launcher. onResume calls loadCourseData, which reads the
 * current project from SharedPrefs and either builds the subject tabs and requests plan, hours and
 * courses, or shows the not-purchased screen. Every presenter reply comes back through
 * onRequestSuccess, which branches on the bean type and updates views and shared fields; failures
 * go to onRequestFailed. The public static accessors let other classes read and write those same
 * shared fields.
 */
package cn.evnono.edu.fragment.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ReplayPresenter;
import app.presenter.IndexPresenter;

import agreement.AgreementApi;

import cn.evnono.edu.activity.change.CourseSubjectAllActivity;
import cn.evnono.edu.activity.course.CourseCollectActiity;
import cn.evnono.edu.activity.course.CourseListActivity;
import cn.evnono.edu.activity.course.CourseRecodeInfoActivity;
import cn.evnono.edu.activity.course.CourseRecordActivity;
import cn.evnono.edu.activity.course.download.DownloadCourseActivity;
import cn.evnono.edu.activity.course.jiangyi.JiangYiDetailActivity;
import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.activity.live.LiveLessonActivity;
import cn.evnono.edu.adapter.course.course.CourseSubjectListAdapter;
import cn.evnono.edu.adapter.course.course.CourseTabListAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.FilterDataBean;
import cn.evnono.edu.bean.course.ClassBean;
import cn.evnono.edu.bean.course.ClassComparator;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.course.CourseTabBean;
import cn.evnono.edu.bean.course.CourseTopBean;
import cn.evnono.edu.bean.course.ForbiddenBean;
import cn.evnono.edu.bean.home.IndexClockInBean;
import cn.evnono.edu.bean.home.IndexClockInClickBean;
import cn.evnono.edu.bean.home.IndexClockInSetBean;
import cn.evnono.edu.bean.home.IndexClockInSignBean;
import cn.evnono.edu.bean.login.HomeLoginBean;
import cn.evnono.edu.bean.login.UserDataBean;
import cn.evnono.edu.view.CircularProgressBar;
import cn.evnono.edu.view.DailyGoalPopup;
import cn.evnono.edu.view.datafilter.FilterPopup;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.CourseVideoConverter;
import app.util.DateUtil;
import app.util.DeviceUtils;
import app.util.JsonUtil;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.PercentUtil;
import app.util.PreciseMath;
import app.util.ProjectStore;
import app.util.SharedPrefs;
import app.util.SpeedPlayLauncher;
import util.ToastUtil;
import app.util.UserSessionHelper;
import util.WindowUtil;
import util.CallSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class CourseFragment extends BaseFragment {
    @BindView(R.id.tab_course_more)
    ImageView ivTabCourseMore;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_study_plan)
    TextView tvStudyPlan;
    @BindView(R.id.cv_top)
    CardView cvTop;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;

    /**
     * Full course list from the latest successful ClassBean reply. The year filter builds its
     * matches from it, and showCourseList sorts it in place.
     */
    public List<ClassBean.DataBean.ListBean> classList;
    /**
     * Last-studied entries kept by showLastStudy. The CourseTabBean branch and openLastVideo index
     * into it, so it must be set before either runs.
     */
    public List<ClassBean.Data1Bean> data1List;
    /**
     * Years of classList. The TreeSet drops duplicates and keeps them in ascending order, so the
     * filter popup lists each year once, oldest first. It is rebuilt on every non-empty ClassBean
     * reply.
     */
    public TreeSet<Integer> yearSet;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.no_data_imag)
    ImageView imgNoData;
    @BindView(R.id.no_data_text)
    TextView tvNoData;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.lin_tab_main)
    LinearLayout linTabMain;
    @BindView(R.id.no_net_imag)
    ImageView imgNet;

    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.cv_course_include)
    CardView cvCourseInclude;
    @BindView(R.id.llNoNet) LinearLayout llNoNet;
    @BindView(R.id.llNoData) RelativeLayout llNoData;
    @BindView(R.id.linMain) LinearLayout linMain;

    @BindView(R.id.llFilter) LinearLayout llFilter;

    @BindView(R.id.linErrorMain) LinearLayout linErrorMain;
    @BindView(R.id.tvScreenYear) TextView tvScreenYear;
    /**
     * Reused while it is showing, so a second call to showYearFilter can dismiss the same popup
     * instead of stacking a new one.
     */
    public FilterPopup yearFilterPopup;

    @BindView(R.id.tv_today_num) TextView tvTodayNum;
    @BindView(R.id.tv_all_num) TextView tvAllNum;

    /**
     * subjectId holds the subject last loaded. loadSubjectTabs compares it with the stored subject
     * to detect a switch. projectCrmId is the "pid" sent with every plan request.
     */
    public int subjectId, projectId, projectCrmId;
    public String subjectName, projectName;
    /**
     * Built from the CourseTabBean list and handed to SpeedPlayLauncher as the playlist.
     */
    public ArrayList<HuodeVideoInfo> videoList;
    /**
     * Set by the last-studied card click to course_id and type. The ForbiddenBean branch then
     * reuses the same map for loadReplayList, so both requests describe the same course.
     */
    public HashMap<String, Object> requestParams;
    /**
     * selectedPosition is an index into data1List. The CourseTabBean branch reads the course's
     * year from that entry.
     */
    public int selectedPosition, cordType, selectedYear;


    public List<CourseProlistBean.DataBean> proList;//项目列表

    public IndexPresenter coursePresenter;
    /**
     * Counts requestUserState calls made because the project, subject or project list is missing.
     * With MAX_RETRY at 3, no more than three such requests go out until onRetryClick sets the
     * count back to zero.
     */
    public int retryCount = 0;
    private static final int MAX_RETRY = 3;

    @BindView(R.id.ll_task) LinearLayout llTask;
    @BindView(R.id.ll_index_clock_in) LinearLayout llIndexClockIn;
    @BindView(R.id.pb_index_clock_one_num) CircularProgressBar pbIndexClockOneNum;
    @BindView(R.id.pb_index_clock_two_num) CircularProgressBar pbIndexClockTwoNum;

    @BindView(R.id.tv_index_clock_one_num) TextView tvIndexClockOneNum;
    @BindView(R.id.tv_index_clock_two_num) TextView tvIndexClockTwoNum;
    @BindView(R.id.tv_index_clock_num) TextView tvIndexClockNum;

    @BindView(R.id.ll_index_clock_no) LinearLayout llIndexClockNo;
    @BindView(R.id.ll_index_clock_main) LinearLayout llIndexClockMain;
    @BindView(R.id.ll_index_clock_main1) LinearLayout llIndexClockMain1;
    @BindView(R.id.ivIndexSignIn) ImageView ivIndexSignIn;

    @BindView(R.id.tvIndexSignIn) TextView tvIndexSignIn;


    /**
     * Clears the retry budget before reloading, so a user retry can again trigger up to MAX_RETRY
     * user-state requests.
     */
    private void onRetryClick(View v) {
        showLoading();
        retryCount = 0;
        loadCourseData();
    }

    public static boolean sFirstLoad;

    /**
     * Label of the chosen year, or empty when no filter applies. It is reset when the subject
     * changes.
     */
    public String screenYear;
    /**
     * Selections last confirmed in the year popup. They are given back to the popup through
     * restoreSelection, and cleared on a subject switch.
     */
    public Map<String, List<String>> filterMap = new HashMap<>();
    /**
     * Courses matching the chosen year. The ClassBean branch shows this list instead of classList
     * only while screenYear is non-empty and this list is non-empty.
     */
    public List<ClassBean.DataBean.ListBean> filteredClassList;
    /**
     * Latest plan data from IndexClockInBean. The check-in click reads it to decide between a
     * toast and signPlan; while it is null the click does nothing.
     */
    public IndexClockInBean.DataBean clockInData;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData() {
        // The loading indicator shown here is dismissed by the first reply or failure that reaches
        // onRequestSuccess or onRequestFailed.
        showLoading();
        coursePresenter = new IndexPresenter(this);

        // The launcher has to exist before launchSubjectSelect calls subjectLauncher.launch. The
        // Integer input is the project list size, which createIntent does not use.
        subjectLauncher = registerForActivityResult(
                new ActivityResultContract<Integer, String>() {
                    @Override
                    @NonNull
                    public Intent createIntent(@NonNull Context context, Integer proSize) {
                        Intent intent = new Intent(getContext(), CourseSubjectAllActivity.class);
                        intent.putExtra("type", 0);
                        return intent;
                    }
                    @Override
                    public String parseResult(int resultCode, @Nullable Intent intent) {
                        // Only result code 2001 with a non-empty "result" list counts as a new
                        // selection. parseResult always returns null, so the callback below only
                        // logs null.
                        if (resultCode == 2001) {
                            List selected = (List) intent.getSerializableExtra("result");
                            if (selected != null && selected.size() > 0) {
                                // Setting the flag makes the next onResume skip its own
                                // loadCourseData, so the reload started here is not repeated.
                                returnedFromSelect = true;
                                loadCourseData();
                            }
                        }
                        return null;
                    }

                },
                new ActivityResultCallback<String>() {
                    @Override
                    public void onActivityResult(String result) {
                        LogUtil.log(result);
                    }
                }
        );
    }

    @Override
    public void initView(View v) {
        tvNoData.setText("暂时还没有课程");
        imgNoData.setImageResource(R.mipmap.icon_nodata);
        imgNet.setImageResource(R.mipmap.icon_nodata);
        textOne.setText("正在加载中");
        textTwo.setText("");
        foot.REFRESH_FOOTER_NOTHING="没有更多了～";
        tvScreenYear.setText("所有时间");
        // Auto load-more is off and the footer is put straight into its no-more-data state. Only
        // pull-to-refresh, which calls loadCourseData, reloads this list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCourseData();
            }
        });

        retry.setOnClickListener(this::onRetryClick);

        // Study-time counters start at zero until a CourseTopBean reply replaces them through
        // setHoursText.
        tvTodayNum.setText("0");
        tvAllNum.setText("0");
    }

    @OnClick({R.id.cv_download, R.id.cv_live, R.id.lin_item_record, R.id.cv_my_wrong_book, R.id.cv_my_collection, R.id.iv_tab_course_more, R.id.iv_add_task, R.id.ll_index_clock_in, R.id.ll_index_clock_no})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // 缓存点击
            case R.id.cv_download:
                goTo(DownloadCourseActivity.class);
                break;
            case R.id.cv_live:
                Intent liveIntent = new Intent(getContext(), JiangYiDetailActivity.class);
                liveIntent.putExtra("isLocal", true);
                startActivity(liveIntent);
                break;
            // 学习记录点击
            case R.id.lin_item_record:
                goTo(CourseRecordActivity.class);
                break;
            case R.id.cv_my_wrong_book:
                goTo(CourseRecodeInfoActivity.class);
                break;
            case R.id.cv_my_collection:
                Intent intent = new Intent(getContext(), CourseCollectActiity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectName", projectName);
                startActivity(intent);
                break;
            case R.id.iv_tab_course_more:
                launchSubjectSelect();
                break;
            // 加号点击
            case R.id.iv_add_task:
            case R.id.ll_index_clock_no:
                // The chosen question count and video minutes go to addPlan. A successful
                // IndexClockInSetBean reply then triggers checkPlan, which redraws the plan panel.
                new DailyGoalPopup(getActivity(), new DailyGoalPopup.GoalSelectListener() {
                    @Override
                    public void onGoalSelected(int problemCount, int videoTime) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("pid", projectCrmId);
                        map.put("quest_count", problemCount);
                        map.put("video_duration", videoTime);
                        coursePresenter.addPlan(returnToken(), map);
                    }
                }).showAsDropDown(getView());
                break;
            case R.id.ll_index_clock_in:
                // Check-in is allowed only when plan data exists and today is not yet signed. Plan
                // video is compared in minutes×60 against completed seconds. For example, a
                // 30-minute plan needs 1800 s: at 1500 s the toast shows; at 1800 s signPlan is
                // sent.
                if(clockInData!=null && !clockInData.isIs_sign()) {
                    if (clockInData.getPlan_video() * 60 > clockInData.getComplete_video()) {
                        ToastUtil.showToast(getContext(), "还不满足学习条件加油学习吧");
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("pid", projectCrmId);
                        coursePresenter.signPlan(returnToken(), map);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
//        刷新选课逻辑
        if(SharedPrefs.getInstance(getContext()).getString(Constants.is_stu).equals("1")){
            coursePresenter.addRecord(returnToken());
        }
        // The flag is consumed here, so exactly one resume after a subject selection skips the
        // reload. Every other resume reloads.
        if(returnedFromSelect){
            returnedFromSelect = false;
        } else {
            loadCourseData();
        }
        // A pending "course" target set on HomeActivity is cleared once this screen is resumed, so
        // it is not acted on again.
        if(getActivity() instanceof HomeActivity){
            String type = ((HomeActivity) getActivity()).pendingType;
            if(!TextUtils.isEmpty(type) && type.equals("course")){
                ((HomeActivity) getActivity()).clearPendingType();
            }
        }
    }


    /**
     * Project id, CRM id and name are read again on every call, so a project change saved
     * elsewhere takes effect on the next load. is_stu "1" loads tabs and data, "2" shows the
     * not-purchased screen, and any other value changes nothing.
     */
    public final void loadCourseData() {
        projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);// 获取当前项目信息
        projectCrmId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectCrmId);// 获取当前项目信息
        projectName = SharedPrefs.getInstance(getContext()).getString(Constants.projectName);// 获取当前项目信息

        String stu = SharedPrefs.getInstance(getActivity()).getString(Constants.is_stu);
        if (stu.equals("1")) {
            loadSubjectTabs();
        } else if (stu.equals("2")) {
            showUnpurchased("");
        }
    }

    /**
     * Needs a non-zero project id, a non-zero stored subject id and a parsed project list. Without
     * them it falls back to requestUserState, limited by retryCount.
     */
    public final void loadSubjectTabs() {
        int sid = SharedPrefs.getInstance(getContext()).getInt(Constants.subjectCourseId); // 从SP读入存储的科目id
        subjectName = SharedPrefs.getInstance(getContext()).getString(Constants.subjectCourseName); // 从SP读入存储的科目名称
        proList = JsonUtil.fromJsonList(SharedPrefs.getInstance(getContext()).getString(Constants.pro_list),
                CourseProlistBean.DataBean.class);
        if (projectId != 0 && sid != 0 && proList != null) {
            // A different subject (or the first load) drops the year filter state, so one
            // subject's year choice is never applied to another's course list.
            if (subjectId == 0 || subjectId != sid) {
                screenYear = "";
                filteredClassList = null;
                if (filterMap != null) {
                    filterMap.clear();
                }
            }

            subjectId = sid;
            CourseProlistBean.DataBean currentPro = null;
            int index = 0; // 选中的科目索引
            // The loop does not stop at the first matching project; the last project with this id
            // and a subject list wins. index stays 0 when the stored subject is not found, so the
            // first tab is selected.
            for (int i = 0; i < proList.size(); i++) {
                CourseProlistBean.DataBean pro = proList.get(i);
                if (pro.getId() == projectId) {
                    if (pro.getSubject_list() != null) {
                        for (int j = 0; j < pro.getSubject_list().size(); j++) {
                            if (pro.getSubject_list().get(j).getS_id() == subjectId) {
                                index = j; // 找到对应科目的索引
                                break;
                            }
                        }
                        currentPro = pro;
                    }
                }
            }

            if (currentPro != null && currentPro.getSubject_list() != null) {
                CourseTabListAdapter tabAdapter = new CourseTabListAdapter(currentPro.getSubject_list(), this);
                tabAdapter.setSelectedPosition(index);

                LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getContext());
                tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设置tab水平滚动
                rvTab.setLayoutManager(tabLayoutManager);
                rvTab.setAdapter(tabAdapter);

                // The scroll is posted so it runs after the tab RecyclerView has laid out the new
                // adapter. Index 0 needs no scroll.
                if (index != 0) {
                    int finalIndex = index;
                    rvTab.post(() -> scrollTabTo(finalIndex));
                }

                // 设置科目tab点击监听
                tabAdapter.setOnItemClickListener(new CourseTabListAdapter.OnTabClickListener() {
                    private void scrollToPosition(int position) {
                        scrollRecyclerView(CourseFragment.this, rvTab, position);
                    }

                    // The chosen subject is saved first because loadCourseData reads it back from
                    // SharedPrefs. Its id then differs from subjectId, so the year filter is
                    // reset.
                    @Override
                    public void onTabClick(CourseProlistBean.DataBean.SubjectListBean subject, int position) {
                        // 滚动tab到选中科目位置
                        rvTab.post(() -> scrollToPosition(position));

                        // 存储点击的科目
                        ProjectStore.saveSubjectCourse(getContext(), subject.getS_id(), subject.getS_name());

                        // 重新加载数据
                        loadCourseData();
                    }
                });
            }

            Map<String, Object> planMap = new HashMap<>();
            planMap.put("pid", projectCrmId);
            // checkPlan requests the daily plan, which the IndexClockInBean branch draws.
            coursePresenter.checkPlan(returnToken(), planMap);

            loadCourseList();
        } else {
            if(retryCount < MAX_RETRY){
                // A HomeLoginBean reply with err 0 saves the user and calls loadCourseData again,
                // which can land back here. The retryCount check caps this loop at MAX_RETRY
                // requests.
                requestUserState();
                retryCount++;
            }
        }


    }

    public void requestUserState() {
        Map<String, Object> agreeMap = new HashMap<>();
        // term_type is 3 on a tablet and 4 otherwise. Both requests also send is_agree_sign 1.
        if (DeviceUtils.isTablet(getContext())) {
            agreeMap.put("term_type", 3);
        } else {
            agreeMap.put("term_type", 4);
        }
        agreeMap.put("is_agree_sign", 1);
        new AgreementApi(this).requestAgreement(returnToken(),agreeMap);
    }

    private void scrollTabTo(int position) {
        smoothScrollToPosition(rvTab, position);
    }

    // 供内部类使用的静态访问方法
    public static HashMap getRequestParams(CourseFragment courseFragment) {
        // Returns the field itself, so a caller changing the map changes the fragment's
        // requestParams too.
        return courseFragment.requestParams;
    }

    public static void setCourseRefreshListener(CourseFragment courseFragment) {
        courseFragment.loadCourseData();
    }

    public static TreeSet getYearSet(CourseFragment courseFragment) {
        return courseFragment.yearSet;
    }

    public static boolean setReturnedFromSelect(CourseFragment courseFragment, boolean returnedFromSelect) {
        // Each setter in this group stores the value on the fragment and returns its argument
        // unchanged.
        courseFragment.returnedFromSelect = returnedFromSelect;
        return returnedFromSelect;
    }

    public static void openYearFilter(CourseFragment courseFragment, TextView textView, TreeSet yearSet) {
        courseFragment.showYearFilter(textView, yearSet);
    }

    public static int getSubjectId(CourseFragment courseFragment) {
        return courseFragment.subjectId;
    }
    public static String getSubjectName(CourseFragment courseFragment) {
        return courseFragment.subjectName;
    }
    public static int getProjectId(CourseFragment courseFragment) {
        return courseFragment.projectId;
    }
    public static String getProjectName(CourseFragment courseFragment) {
        return courseFragment.projectName;
    }


    public static int getCordType(CourseFragment courseFragment) {
        return courseFragment.cordType;
    }

    public static void scrollRecyclerView(CourseFragment courseFragment, RecyclerView recyclerView, int position) {
        courseFragment.smoothScrollToPosition(recyclerView, position);
    }

    public static Map getFilterMap(CourseFragment courseFragment) {
        return courseFragment.filterMap;
    }

    public static Map setFilterMap(CourseFragment courseFragment, Map filterMap) {
        courseFragment.filterMap = filterMap;
        return filterMap;
    }

    public static String setScreenYear(CourseFragment courseFragment, String screenYear) {
        courseFragment.screenYear = screenYear;
        return screenYear;
    }

    public static List getClassList(CourseFragment courseFragment) {
        return courseFragment.classList;
    }

    public static List setFilteredClassList(CourseFragment courseFragment, List filteredClassList) {
        courseFragment.filteredClassList = filteredClassList;
        return filteredClassList;
    }

    public static void displayCourseList(CourseFragment courseFragment, List classList) {
        courseFragment.showCourseList(classList);
    }

    public final void smoothScrollToPosition(RecyclerView recyclerView, final int position) {
        // The cast needs a LinearLayoutManager on the view; both lists here get one. Only the
        // vertical snap is overridden, so on the horizontal tab strip the library's default
        // horizontal snap applies.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    // 展示课节列表方法
    public final void showCourseList(List<ClassBean.DataBean.ListBean> classList) {
        // Sorts the given list in place. When classList is passed, the shared field is reordered
        // too, and click positions refer to this sorted order.
        Collections.sort(classList, new ClassComparator()); // 这里使用 Collections.sort 方法进行排序

        // A new adapter and layout manager are set on each call, so the list always shows exactly
        // the list passed in.
        CourseSubjectListAdapter subjectListAdapter = new CourseSubjectListAdapter(classList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(subjectListAdapter);
        subjectListAdapter.setOnItemClickListener(new CourseSubjectListAdapter.SubjectItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                int s_typ = classList.get(position).getS_typ();
                int s_id = classList.get(position).getS_id();

                String s_name = classList.get(position).getS_name();
                int s_year = classList.get(position).getS_year();

                // Type 2 opens the live lesson screen and type 1 opens the recorded course list,
                // which also gets stype 1 and the course year. Any other type ignores the click.
                if (s_typ == 2) {//直播
                    Intent intent = new Intent(getContext(), LiveLessonActivity.class);
                    intent.putExtra("course_id", s_id);
                    intent.putExtra("course_name", s_name);
                    intent.putExtra("subject_id", subjectId);
                    intent.putExtra("subject_name", subjectName);
                    intent.putExtra("p_id", projectId);
                    intent.putExtra("p_name", projectName);
                    startActivity(intent);
                }
                if (s_typ == 1) {//录播
                    Intent intent = new Intent(getContext(), CourseListActivity.class);
                    intent.putExtra("stype", 1);
                    intent.putExtra("course_id", s_id);
                    intent.putExtra("course_name", s_name);
                    intent.putExtra("subject_id", subjectId);
                    intent.putExtra("subject_name", subjectName);
                    intent.putExtra("p_id", projectId);
                    intent.putExtra("p_name", projectName);
                    intent.putExtra("years", s_year);
                    startActivity(intent);
                }
            }

        });
    }

    // 展示上次听课信息
    public final void showLastStudy(List<ClassBean.Data1Bean> data1List) {
        if (data1List != null && data1List.size() > 0) {
            this.data1List = data1List; // 保存 list
            cvCourseInclude.setVisibility(View.VISIBLE);
            // Every entry overwrites the card's text, cordType and click listener, so the last
            // non-null entry is the one shown and opened. With three entries, the card shows entry
            // 2 and a click sets selectedPosition to 2.
            for (int i = 0; i < data1List.size(); i++) {
                ClassBean.Data1Bean firstItem = data1List.get(i);
                if(firstItem != null){
                    int percent = firstItem.getWatched_percent();
                    // A percent of 0 gives the same "0%" text as the other branch. The split does
                    // not change the result.
                    if (percent != 0) {
                        tvStudyPlan.setText("已看" + percent + "%");
                    } else {
                        tvStudyPlan.setText("已看0%");
                    }
                    String textOne = firstItem.getCord_name();
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("上次学习  ").append(" ");
                    if (!TextUtils.isEmpty(textOne)) {
                        builder.append(textOne);
                    }
                    tvCourseName.setText(builder);
                    // cordType is a field, not captured per entry. The click below reads it at
                    // click time, when it holds the type of the last entry processed.
                    cordType = data1List.get(i).getCord_typ();
//            课件的id
                    int course_id = data1List.get(i).getCord_s_id();
                    final int index = i;
                    cvCourseInclude.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int netWorkState = NetworkUtils.getNetworkType(getContext());

                            // NETWORK_NONE shows the "network unavailable" toast. NETWORK_WIFI
                            // and NETWORK_MOBILE continue. Any other value ignores the click.
                            if (netWorkState == NetworkUtils.NETWORK_NONE) {
                                ToastUtil.showToast(getContext(), "网络不可用，请检查网络");
                            } else if (netWorkState == NetworkUtils.NETWORK_WIFI || netWorkState == NetworkUtils.NETWORK_MOBILE) {//最近学习课程点击的逻辑
                                // selectedPosition and requestParams are saved here for later.
                                // checkCourseDisables answers with a ForbiddenBean, and that
                                // branch reuses requestParams; the CourseTabBean branch and
                                // openLastVideo read selectedPosition.
                                selectedPosition = index;
                                requestParams = new HashMap<>();
                                requestParams.put("course_id", course_id);
                                requestParams.put("type", getCordType(CourseFragment.this));
                                coursePresenter.checkCourseDisables(returnToken(), requestParams);
                            }
                        }
                    });
                }
            }
        } else {
            cvCourseInclude.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void showUnpurchased(String message){
        linMain.setVisibility(View.GONE);
        cvTop.setVisibility(View.GONE);
        tvScreenYear.setVisibility(View.GONE);
        linErrorMain.setVisibility(View.VISIBLE);
        llNoNet.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        // The text ends with Constants.PHONE. Both spans cover exactly those last PHONE.length()
        // characters, so only the number is coloured and clickable.
        String one = "您还未购买课程若需购买，请联系\n"+ Constants.PHONE;
        SpannableStringBuilder ss = new SpannableStringBuilder(one);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")),one.length() - Constants.PHONE.length(), one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the CallSpan receive taps. The transparent highlight
        // colour stops the tapped span from being tinted.
        textOne.setMovementMethod(LinkMovementMethod.getInstance());
        ss.setSpan(new CallSpan(getContext()),one.length() - Constants.PHONE.length(), one.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textOne.setText(ss);
        textOne.setHighlightColor(ContextCompat.getColor(getContext(),R.color.transparent));
        // An empty message shows no toast; loadCourseData always passes an empty message.
        if(!TextUtils.isEmpty(message)){
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);

    }

    public void showNetError(boolean netWorkState) {
        linMain.setVisibility(View.GONE);
        cvTop.setVisibility(View.GONE);
        tvScreenYear.setVisibility(View.GONE);
        linErrorMain.setVisibility(View.VISIBLE);
        llNoNet.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        textOne.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        // false means no connection (no-network image and text). true means connected but the load
        // failed (error image and retry text). The retry button shows in both cases.
        if (!netWorkState) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_no_net);
        } else {
            imgNet.setImageResource(R.mipmap.icon_net_error);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
    }

    /**
     * The course area stays visible under the empty-data pane, and the year filter is hidden
     * because there are no years to pick.
     */
    public void showNoData() {
        linMain.setVisibility(View.VISIBLE);
        cvTop.setVisibility(View.VISIBLE);
        tvScreenYear.setVisibility(View.GONE);
        linErrorMain.setVisibility(View.VISIBLE);
        llNoNet.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("暂时还没有课程");
        imgNoData.setImageResource(R.mipmap.icon_nodata);
    }

    public void onRequestFailed(String error) {
        dismissLoading();
        // Returns before touching any view when the bound views are null, which happens when no
        // view is bound.
        if (textOne == null) {
            return;
        }

        boolean networkAvailable = NetworkUtils.isConnected(getContext());
        String stu = SharedPrefs.getInstance(getContext()).getString(Constants.is_stu);
        // Students get the network or load error screen. Everyone else gets the not-purchased
        // screen with the error as a toast.
        if (stu.equals("1")) {
            showNetError(networkAvailable);
        } else {
            showUnpurchased(error);
        }
    }


    @SuppressLint("SetTextI18n")
    public void onRequestSuccess(Object data) {
        dismissLoading();
        // Any reply, whatever its type, ends a running pull-to-refresh.
        refreshLayout.finishRefresh();

        if (data instanceof HomeLoginBean) {
            HomeLoginBean homeLoginBean = (HomeLoginBean) data;
            int err = homeLoginBean.getErr();
            String msg = homeLoginBean.getMsg();
            // Success saves the user through UserSessionHelper and reloads. This is how the retry
            // loop from loadSubjectTabs resumes.
            if (err == 0) { // 统一使用0作为成功标识
                UserDataBean dataBean = homeLoginBean.getData();
                UserSessionHelper.saveUserAndNavigate(getActivity(), dataBean, false);
                // 登入成功，加载课程数据
                loadCourseData();
            } else {
                ToastUtil.showToast(getContext(), msg);
            }
        } else if (data instanceof CourseTopBean) {
            // 首页居中顶部学习时间等
            CourseTopBean courseTopBean = (CourseTopBean) data;
            if (courseTopBean != null && courseTopBean.getData() != null) {
                // setHoursText needs "小时" in the formatted text; the catch keeps any exception
                // from formatting or span setup from leaving this method.
                try {
                    CourseTopBean.DataBean today = courseTopBean.getData();
                    String formatTodayTime = DateUtil.formatHours(today.getToday_second());
                    setHoursText(tvTodayNum, formatTodayTime);
                    String formatTotalTime = DateUtil.formatHours(today.getTotal_second());
                    setHoursText(tvAllNum, formatTotalTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (data instanceof ClassBean) {
            //            录播项目层课节获取
            ClassBean classBean = (ClassBean) data;
            if (classBean.getCode() == 0) { // 统一使用0作为成功标识
                ClassBean.DataBean dataBean = classBean.getData();
//                课表展示
                List<ClassBean.Data1Bean> data1 = dataBean.getData1(); // 获取data1内容 上次学习内容
                classList = dataBean.getList(); // 获取list内容 课程内容
                // An unbound list view, a null list and an empty list all end in the empty-data
                // screen, and the last-studied card is left unchanged.
                if (mRecyclerView == null || classList == null || classList.size() <= 0) {
                    showNoData();
                } else {
                    linMain.setVisibility(View.VISIBLE);
                    cvTop.setVisibility(View.VISIBLE);
                    tvScreenYear.setVisibility(View.VISIBLE);
                    linErrorMain.setVisibility(View.GONE);
                    // yearSet is rebuilt from the fresh list, so the popup only offers years
                    // present in the latest reply.
                    yearSet = new TreeSet<>();
                    //展示内容增加过滤逻辑
                    for (int i = 0; i < classList.size(); i++) {
                        ClassBean.DataBean.ListBean listBean = classList.get(i);
                        int year = listBean.getS_year();
                        yearSet.add(year);
                    }
                    // A year filter chosen earlier is kept across reloads. The stored
                    // filteredClassList is shown as it is, not rebuilt from the new classList.
                    if(!TextUtils.isEmpty(screenYear) && filteredClassList != null && filteredClassList.size() > 0){
                        tvScreenYear.setText(screenYear);
                        tvScreenYear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showYearFilter(tvScreenYear, getYearSet(CourseFragment.this));
                            }
                        });
                        showCourseList(filteredClassList);
                    }else{
                        tvScreenYear.setText("所有时间");
                        tvScreenYear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showYearFilter(tvScreenYear, getYearSet(CourseFragment.this));
                            }
                        });
                        showCourseList(classList);
                    }
                    // 在这里展示上次听课信息
                    if (data1 != null && data1.size() > 0) {
                        showLastStudy(data1);
                    }else{
                        cvCourseInclude.setVisibility(View.GONE);
                    }
                }
            } else {
                // A non-zero code shows the error screen; its wording depends on whether the
                // device is connected.
                boolean netWorkState = NetworkUtils.isConnected(getContext());
                showNetError(netWorkState);
                // 处理错误逻辑
            }
        } else if(data instanceof ForbiddenBean){//权限判断逻辑
            ForbiddenBean forbiddenBean = (ForbiddenBean) data;
            int code = forbiddenBean.getCode(); // 直接从根级别获取code
            String msg = forbiddenBean.getMsg(); // 获取消息
            // Only code 0 with data true continues, requesting the replay list with the same
            // requestParams as the access check. In every other case the server message is shown
            // as a toast.
            if (code == 0) {
                // 有权限
                if (forbiddenBean.isData()) {
                    ReplayPresenter replayPresenter = new ReplayPresenter(CourseFragment.this);
                    replayPresenter.loadReplayList(returnToken(), requestParams);
                } else {
                    ToastUtil.showToast(getContext(), msg);
                }
            } else { // code != 0
                ToastUtil.showToast(getContext(), msg);
            }
        }
//            科目tab切换，课表展示
        else if(data instanceof CourseTabBean){
            CourseTabBean courseTabBean = (CourseTabBean) data;
            if (courseTabBean.getErr() == 0) { // 统一使用0作为成功标识
                CourseTabBean.DataBean courseTabBeanData = courseTabBean.getData();
                if(courseTabBeanData != null){
                    List<CourseTabBean.DataBean.ListBean> list = courseTabBeanData.getList();
                    if (list != null && list.size() > 0) {
                        // type is passed to the converter together with the list, so it controls
                        // how each entry becomes a HuodeVideoInfo.
                        int type = courseTabBeanData.getType();
//                            进入视频
                        videoList = CourseVideoConverter.convertToVideoInfos(list, type);
                        if (videoList != null && videoList.size() > 0) {
                            // The year of the last-studied course at the data1List position.
                            selectedYear = data1List.get(selectedPosition).getCord_years();
                            openLastVideo();
                        }
                    }
                }
            }
        }
//        首页展示相关逻辑
        else if(data instanceof IndexClockInBean){
            IndexClockInBean indexClockInBean = (IndexClockInBean) data;
            if (indexClockInBean.getCode() == 0) { // 统一使用0作为成功标识
                if(indexClockInBean.getData() != null){
                    llIndexClockNo.setVisibility(View.GONE);
                    llIndexClockMain.setVisibility(View.VISIBLE);
                    llIndexClockMain1.setVisibility(View.VISIBLE);
//                    展示数据
                    IndexClockInBean.DataBean dataBean = indexClockInBean.getData();//数据获取

                    // For example, a continue_count of 7 gives "7天", styled by
                    // setContinueDaysText.
                    setContinueDaysText(tvIndexClockNum, dataBean.getContinue_count() + "天");

                    String oneTxt = dataBean.getComplete_question() + "/" + dataBean.getPlan_question() + "道";
                    // A two-decimal quotient of done over planned questions. For 3 of 10 it is
                    // 0.3, shown as 30 on the ring after ×100 and the int cast.
                    double oneProgress = PreciseMath.divide2(dataBean.getComplete_question(),dataBean.getPlan_question(),2);
                    setQuestionProgressText(tvIndexClockOneNum, oneTxt);

                    // complete_video is in seconds and plan_video in minutes, so the seconds are
                    // turned into whole minutes by integer division. For example, 900 s gives 15
                    // of a 30-minute plan, so 0.5 and a ring value of 50.
                    int completeVideoMinutes = dataBean.getComplete_video() / 60;
                    dataBean.getComplete_video();
                    double twoProgress = PreciseMath.divide2(completeVideoMinutes, dataBean.getPlan_video(), 2);
                    // The completed part is formatted from raw seconds by DateUtil.formatMinutes;
                    // the planned part is already minutes.
                    String twoTxt = DateUtil.formatMinutes(dataBean.getComplete_video()) + "/" + dataBean.getPlan_video() + "分钟";
                    setProgressText(tvIndexClockTwoNum, twoTxt);

                    pbIndexClockOneNum.setProgress((int) (oneProgress * 100));
                    pbIndexClockTwoNum.setProgress((int) (twoProgress * 100));

//                    打卡按钮判断
                    clockInData = dataBean;//赋值全局变量用作判断
                    llIndexClockIn.setVisibility(View.VISIBLE);
                    // "Signed" shows only when the video goal is met and is_sign is true. Every
                    // other combination shows the plain check-in button.
                    if( clockInData.getPlan_video() * 60 <= clockInData.getComplete_video()  && clockInData.isIs_sign()){
                        ivIndexSignIn.setImageResource(R.mipmap.ic_sign_in_success);//引入设置不同图片
                        tvIndexSignIn.setText("已打卡");
                    }else{
                        ivIndexSignIn.setImageResource(R.mipmap.ic_sign_in);//引入设置不同图片
                        tvIndexSignIn.setText("打卡");
                    }
                }else{
                    tvIndexClockNum.setText("0");
                    llIndexClockNo.setVisibility(View.VISIBLE);
                    llIndexClockMain.setVisibility(View.GONE);
                    llIndexClockMain1.setVisibility(View.GONE);
                }
            }else{
                tvIndexClockNum.setText("0");
                llIndexClockNo.setVisibility(View.VISIBLE);
                llIndexClockMain.setVisibility(View.GONE);
                llIndexClockMain1.setVisibility(View.GONE);
            }


        }
//        首页打卡结果
        else if(data instanceof IndexClockInClickBean){
            IndexClockInClickBean indexClockInClickBean = (IndexClockInClickBean) data;
            if(indexClockInClickBean.getCode() == 0) {
//                手动刷新数据，重新加载
                ToastUtil.showToast(getContext(), "打卡成功！");
                Map<String, Object> planMap = new HashMap<>();
                planMap.put("pid", projectCrmId);
                coursePresenter.checkPlan(returnToken(), planMap);
            }else{
                ToastUtil.showToast(getContext(), indexClockInClickBean.getMsg());
            }
        }
//因添加任务引起的刷新
        else if(data instanceof IndexClockInSetBean){
            IndexClockInSetBean indexClockInSetBean = (IndexClockInSetBean) data;
            if(indexClockInSetBean.getCode() == 0) {
                // Adding a plan and signing both refresh the panel through checkPlan in the same
                // way as a check-in.
                Map<String, Object> planMap = new HashMap<>();
                planMap.put("pid", projectCrmId);
                coursePresenter.checkPlan(returnToken(), planMap);
            }else{
                ToastUtil.showToast(getContext(), indexClockInSetBean.getMsg());
            }
        }else if(data instanceof IndexClockInSignBean){
            IndexClockInSignBean indexClockInSignBean = (IndexClockInSignBean) data;
            if(indexClockInSignBean.getCode() == 0) {
                Map<String, Object> planMap = new HashMap<>();
                planMap.put("pid", projectCrmId);
                coursePresenter.checkPlan(returnToken(), planMap);
            }
        }
    }

    /**
     * Bolds the part before the last "小时" and makes it 20sp and #333333; the unit keeps the view's
     * own style. The text must contain "小时", or the span end is -1.
     */
    public final void setHoursText(TextView textView, String totalTime) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = totalTime;
        builder.append(text);

// 设置数字部分样式
        int hourIndex = text.lastIndexOf("小时");
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                hourIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // AbsoluteSizeSpan without the dip flag takes pixels, so 20sp is converted to pixels here
        // first.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20.0F,
                getResources().getDisplayMetrics());
        builder.setSpan(
                new AbsoluteSizeSpan(textSize),
                0,
                hourIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                hourIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        textView.setText(builder);
    }

    /**
     * Splits at the first "/": the completed part gets 18dp and #333333, and the slash and plan
     * part get 12dp and #666666. For "15/30分钟", "15" is large and "/30分钟" small. The text must
     * contain "/".
     */
    public final void setProgressText(TextView textView, String text) {
        // 创建SpannableString对象
        SpannableString spannableString = new SpannableString(text);

        // 将"已完成/"对应的时间部分设置为大号字体
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, text.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, text.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 将"计划时间"对应的时间部分设置为小号字体
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), text.indexOf("/"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), text.indexOf("/"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 将TextView设置为SpannableString
        textView.setText(spannableString);
    }

    /**
     * Splits at the first "天": the number is 30dp, bold and white, and the unit is 12dp, normal
     * weight and #666666. For "7天", "7" is large and "天" small. The text must contain "天".
     */
    public final void setContinueDaysText(TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int daysIndex = text.indexOf("天");

        // 数字部分：30sp + 白色 + 加粗
        builder.setSpan(
                new AbsoluteSizeSpan(30, true),
                0,
                daysIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.BOLD), // 直接设置粗体样式
                0,
                daysIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.WHITE),
                0,
                daysIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 单位部分：12sp + #666666颜色 + 正常字体（不加粗）
        builder.setSpan(
                new AbsoluteSizeSpan(12, true),
                daysIndex,
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.NORMAL), // 取消加粗（显式设置无加粗）
                daysIndex,
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#666666")),
                daysIndex,
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        textView.setText(builder);
    }

    /**
     * Same split and styling as setProgressText, applied to question counts such as "3/10道".
     */
    public final void setQuestionProgressText(TextView textOneNum, String text) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        spannableString.setSpan(
                new AbsoluteSizeSpan(18, true),
                0, text.indexOf("/"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#333333")),
                0, text.indexOf("/"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 将"计划时间"对应的时间部分设置为小号字体
        spannableString.setSpan(
                new AbsoluteSizeSpan(12, true),
                text.indexOf("/"), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#666666")),
                text.indexOf("/"), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textOneNum.setText(spannableString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Set by the subject picker's result handling and consumed by the next onResume; see
     * parseResult.
     */
    public boolean returnedFromSelect;

    /**
     * Opens the subject picker only when the stored project id is non-zero and appears in proList.
     * The local projectId read from SharedPrefs hides the field of the same name.
     */
    public final void launchSubjectSelect() {

        int projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
        if (proList != null) {
            for (int i = 0; i < proList.size(); i++) {
                int p_id = proList.get(i).getId();
                if (projectId != 0 && projectId == p_id) {
                    subjectLauncher.launch(proList.size());
                    break;
                }
            }
        }
        
    }

    /**
     * Takes the project list size as input; see initData for how the result is handled.
     */
    public ActivityResultLauncher<Integer> subjectLauncher;

    public final void showYearFilter(TextView tvAll, TreeSet<Integer> yearSet) {
        // The popup and its year list are rebuilt from the current yearSet whenever the popup is
        // not showing. A call while it is showing reuses it to dismiss it.
        if (yearFilterPopup == null || !yearFilterPopup.isShowing()) {
            List<Integer> yearList = new ArrayList<>(yearSet);
            yearFilterPopup = new FilterPopup(getActivity(), "year", yearList, new FilterPopup.FilterListener() {
                @Override
                public void onConfirm(List<FilterDataBean.FilterDataModelList> mList, Map<String, List<String>> filterMap) {
                    // filterMap is saved before matching so the next popup can restore it. The
                    // loop runs once per filterMap entry and reads mList at the same index, so
                    // mList needs at least that many entries.
                    setFilterMap(CourseFragment.this, filterMap);
                    if(mList!=null){
                        List<ClassBean.DataBean.ListBean> filteredYearList = new ArrayList<>();
//                        获取每一个的选中的值
                        for(int i = 0; i<getFilterMap(CourseFragment.this).size();i++){
                            FilterDataBean.FilterDataModelList filter = mList.get(i);
                            String name = filter.getList_name();
                            // Each selected filter overwrites screenYear and the label, so with
                            // several selections the last one named is shown, while matches from
                            // all of them are collected.
                            setScreenYear(CourseFragment.this, name);
                            tvScreenYear.setText(name);
//                        匹配筛选的数据
                            for(int j = 0; j<getClassList(CourseFragment.this).size();j++){
                                // A course matches when its numeric year, as a string, equals the
                                // filter's list_id. For example, s_year 2023 matches list_id
                                // "2023".
                                if(String.valueOf(((ClassBean.DataBean.ListBean) getClassList(CourseFragment.this).get(j)).getS_year()).equals(filter.getList_id())){
                                    filteredYearList.add((ClassBean.DataBean.ListBean) getClassList(CourseFragment.this).get(j));
                                }
                            }
                        }
                        // With no matches the label goes back to all time and the full list is
                        // shown. screenYear and filteredClassList keep their earlier values.
                        if(filteredYearList.size() > 0){
                            setFilteredClassList(CourseFragment.this, filteredYearList);
                            showCourseList(filteredYearList);
                        }else{
                            tvScreenYear.setText("所有时间");
                            showCourseList(getClassList(CourseFragment.this));
                        }

                    }

                }

                @Override
                public void close() {
                    // Undoes the 0.6 window dimming applied when the popup opened.
                    WindowUtil.setWindowAlpha(getActivity(), 1.0f);
                }
            });
        }
        // 恢复上次选中状态
        if (filterMap != null) {
            // Restores the selections from filterMap, so the popup reopens showing the last
            // confirmed years.
            yearFilterPopup.restoreSelection(filterMap);
        }
        // 显示
        if (!yearFilterPopup.isShowing()) {
            yearFilterPopup.showAtLocation(tvAll, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            WindowUtil.setWindowAlpha(getActivity(), 0.6f);
        } else {
            yearFilterPopup.dismiss();
            WindowUtil.setWindowAlpha(getActivity(), 1.0f);
        }
    }

    public void loadCourseList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("project_id", projectId);
        coursePresenter.loadLearnHour(returnToken(), map);
        // s_id is put after loadLearnHour is called; getBuyerClass is sent both project_id and
        // s_id.
        map.put("s_id", subjectId);

        coursePresenter.getBuyerClass(returnToken(), map);
    }

    public static HashMap setRequestParams(CourseFragment courseFragment, HashMap courseParams) {
        courseFragment.requestParams = courseParams;
        return courseParams;
    }
    public static int setSelectedPosition(CourseFragment courseFragment, int selectedPosition) {
        courseFragment.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static int getProjectCrmId(CourseFragment courseFragment) {
        return courseFragment.projectCrmId;
    }

    public static IndexPresenter getCoursePresenter(CourseFragment courseFragment) {
        return courseFragment.coursePresenter;
    }

    public void openLastVideo() {
        // Opens the entry picked on the last-studied card, using data1List and selectedPosition
        // from that click.
        ClassBean.Data1Bean course = data1List.get(selectedPosition);
        String p_name = course.getCord_url();
        int courseSId = course.getCord_s_id();
        String course_name = course.getCord_name();
        int course_watched_time = course.getCord_lecture_at();
        int course_cc_id = course.getCord_cc_id();


        String percentage = PercentUtil.percentOf(course_watched_time, course.getCord_total_at());

        List<ClassBean.Data1Bean.SNameBean> s_name_list = course.getSubject_list();

        String currentSubjectName = course_name;
        String currentZhenTi = "";
        String user_account = "1";
        // A null subject list keeps the course name, an empty list gives an empty name, and
        // otherwise the first subject supplies both the name and its cla_url.
        if (s_name_list != null) {
            if(s_name_list.size() > 0){
                currentSubjectName = s_name_list.get(0).getS_name();
                currentZhenTi = s_name_list.get(0).getCla_url();
            } else {
                currentSubjectName = "";
            }
        }

        int km_Not_do = 0;
        String user_id = user_account;

        // When percentOf returns exactly "100" the video starts from 0 instead of the saved
        // position. Any other result resumes from cord_lecture_at.
        course_watched_time = percentage.equals("100") ? km_Not_do : course_watched_time;

        // 使用播放工具类启动播放
        SpeedPlayLauncher.startOnlinePlay(getContext(), p_name, course_cc_id, course_name,
                subjectId, subjectName, courseSId, currentSubjectName,
                projectId, projectName,
                km_Not_do, user_id, course_watched_time, currentZhenTi, cordType, selectedYear,
                course.isIs_coll(), videoList, course.getTeach_name());
    }

}
