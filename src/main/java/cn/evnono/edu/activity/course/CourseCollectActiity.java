/*
 * Shows the user's collected courses for one project, grouped by subject type, then by course,
 * with each course holding its videos. onResume, pull-to-refresh and the retry button call
 * loadCollectList, and its presenter reports back through onDataLoaded or onRequestFailed.
 * onDataLoaded branches on the reply's type: a CollListBean fills the two filter labels and the
 * list, a LowBean with code 0 triggers a reload, and a CourseTabBean feeds playVideo.
 * subjectTypeId and courseId carry the current choice across reloads, so the same subject type and
 * course are picked again when still present. Edit mode and the two filter popups all end by
 * rebuilding the adapter through setupCourseList.
 */
package cn.evnono.edu.activity.course;

import android.content.Intent;
import android.view.Gravity;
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

import app.presenter.CoursePresenter;
import app.presenter.ReplayPresenter;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.adapter.course.course.CourseCollectListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.FilterDataBean;
import cn.evnono.edu.bean.course.CourseTabBean;
import cn.evnono.edu.bean.login.LowBean;
import cn.evnono.edu.bean.my.CollListBean;
import cn.evnono.edu.view.datafilter.FilterPopup;

import com.bokecc.vod.R;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter4.CourseCollectPresenter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.CourseVideoConverter;
import util.WindowUtil;
import app.util.NetworkUtils;
import util.ToastUtil;
import app.util.SpeedPlayLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 收藏课程
 */
public class CourseCollectActiity extends BaseActivity {


    /**
     * List that shows the videos of the selected course; its layout manager and adapter are
     * replaced on every setupCourseList call.
     */
    @BindView(R.id.test_search_id)
    RecyclerView recyclerView;
    /**
     * Stays null until the first successful load, which is why the edit-mode code checks it before
     * use. Each setupCourseList call replaces it, so any selection held by the old adapter is
     * dropped.
     */
    public CourseCollectListAdapter adapter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter footer;

    @BindView(R.id.rl_bottom_all)
    RelativeLayout rlBottomAll;
    @BindView(R.id.tv_screen_type)
    TextView tvScreenType;
    @BindView(R.id.tv_screen_subject)
    TextView tvScreenSubject;
    @BindView(R.id.tv_bottom_del)
    TextView tvBottomDel;
    @BindView(R.id.tv_bottom_all)
    TextView tvBottomAll;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.iv_bar_back)
    RelativeLayout imBack;

    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.img_net)
    ImageView imgNet;

    /**
     * Data from the last successful reply. Both popup confirm callbacks search it by id, so it
     * must be set before either popup can be confirmed.
     */
    public List<CollListBean.DataBean> subjectList;
    /**
     * Id of the chosen subject type; 0 means none chosen yet. onDataLoaded keeps it when the
     * reloaded data still contains it.
     */
    public int subjectTypeId;
    /**
     * Id of the chosen course inside the subject type; 0 means none. It is reselected after a
     * reload in the same way as subjectTypeId.
     */
    public int courseId;
    /**
     * Set by an item click before the replay request goes out, and read by playVideo, which needs
     * it to be non-null.
     */
    public CollListBean.CourseBean selectedCourse; // 用于保存选中的课程
    /**
     * Cached subject-type popup. Each successful load sets it to null so that it is rebuilt from
     * the new data.
     */
    public FilterPopup filterPopup;
    /**
     * Selections from the last subject-type confirm. They are restored into the popup when it
     * reopens and cleared on each successful load.
     */
    public Map<String,List<String>> filterMap=new HashMap<>();

    /**
     * Built from a CourseTabBean reply and handed to the player in playVideo.
     */
    public ArrayList<HuodeVideoInfo> videoInfos; // 课程视频列表
    /**
     * Read from the launching intent; it becomes 0 when the extra is absent. It is sent as
     * project_id and copied onto every list item.
     */
    public int projectId;
    public String projectName;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_course_collect;
    }

    @Override
    public void initView() {

        TextView toolBarTv = findViewById(R.id.toolbar_title);
        toolBarTv.setText("收藏课程");
        // The right toolbar button's text doubles as the edit-mode flag: "编辑" means not editing.
        // onViewClicked compares against this exact string, and exitEditMode writes it back.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setTextColor(getResources().getColor(R.color.colorRed));
        toolbarRightTest.setText("编辑");

        // Empty-state text set here is overwritten by showEmptyView whenever the list turns out
        // empty.
        tvNoData.setText("还没有开始听课哦～");
        imgNoData.setImageResource(R.mipmap.iv_study_no_data);
        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");
    }

    @Override
    public void initData() {

        // getStringExtra yields null when the extra is missing, and that null is then copied onto
        // every list item.
        projectId = getIntent().getIntExtra("projectId",0);
        projectName = getIntent().getStringExtra("projectName");

        // The whole list comes from one request, so load-more is marked finished straight away and
        // the footer only ever shows its no-more-data state.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
        // This assigns a static field, so the empty text applies to every ClassicsFooter in the
        // process, not only this screen's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh that fires while the activity is closing is ignored, so no request
                // starts for a screen that is going away.
                if (isFinishing()){
                    return;
                }
                loadCollectList();
            }
        });

    }

    /**
     * Returns the screen to browse mode. The toolbar text is always reset. The adapter's edit
     * mode, its selection, the delete label and the bottom bar are reset only when an adapter
     * exists.
     */
    public final void exitEditMode() {
        toolbarRightTest.setText("编辑");
        if (adapter != null) {
            adapter.setEditMode(false);
            tvBottomDel.setText("删除");
            adapter.clearSelection();
            rlBottomAll.setVisibility(View.GONE);

        }
    }


    /**
     * Leaves edit mode first, then sends the ids as one comma-joined value. For example, [12, 7,
     * 30] becomes "12,7,30", and an empty list sends an empty builder. The map holds the
     * StringBuilder object itself rather than a String.
     */
    public void deleteCourses(ArrayList<Integer> list) {
        exitEditMode();
        CoursePresenter coursePresenter = new CoursePresenter(this);
        HashMap<String,Object> map = new HashMap<>();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            // The first id is written without a separator, so the joined value has no leading
            // comma.
            if (sb.length()==0){
                sb.append(list.get(i));
            }else {

                sb.append(",");
                sb.append(String.valueOf(list.get(i)));
            }
        }
        map.put("play_ids", sb);
        // onDataLoaded reloads the list when a LowBean with code 0 arrives.
        coursePresenter.deleteCollection(returnToken(this), map);
    }


    @Override
    public void onResume() {
        // The list is reloaded every time the activity comes back to the foreground, for example
        // after returning from playback.
        super.onResume();
        //数据加载
        loadCollectList();

    }


    @OnClick({R.id.toolbar_right_test, R.id.tv_bottom_all, R.id.tv_bottom_del, R.id.iv_bar_back,R.id.tv_no_data_already, R.id.retry})
    public void onViewClicked(View view) {
        // Handles clicks for the buttons bound in the annotation, picking the branch by view id.
        switch (view.getId()) {
            case R.id.toolbar_right_test:
                // 切换编辑模式
                if (toolbarRightTest.getText().equals("编辑")) {
                    toolbarRightTest.setText("取消");
                    // The bottom bar is shown even when no adapter exists yet.
                    rlBottomAll.setVisibility(View.VISIBLE);
                    if(adapter!=null){
                        adapter.setEditMode(true);
                    }

                } else {
                    exitEditMode();
                }
                break;
            case R.id.tv_bottom_collect_course_all:
                // Toggles between select-all and clear-all using the label text. Selecting all
                // shows the count from updateSelectedCount, for example "删除(3)", and enables
                // delete; clearing greys delete out and disables it.
                if (tvBottomAll.getText().equals("全选")) {
                    //选中全部
                    if(adapter!=null) {
                        adapter.selectAll();
                        int size = adapter.updateSelectedCount();
                        tvBottomDel.setTextColor(getResources().getColor(R.color.colorRed));
                        tvBottomDel.setText("删除(" + size + ")");
                        tvBottomDel.setEnabled(true); // 启用删除按钮
                    }
                    // The label flips even without an adapter, so the next click takes the other
                    // branch.
                    tvBottomAll.setText("取消全选");
                } else {
                    tvBottomAll.setText("全选");
                    //取消选中全部
                    if(adapter!=null) {
                        adapter.clearSelection();
                        tvBottomDel.setTextColor(getResources().getColor(R.color.colorGrayV3));
                        tvBottomDel.setText("删除");
                        tvBottomDel.setEnabled(false); // 禁用删除按钮
                    }
                }
                break;
            case R.id.tv_bottom_collect_course_del:
                //选中删除之后的课程
                if(adapter!=null) {
                    // Deletion of the checked items is left entirely to the adapter.
                    adapter.deleteSelected();
                }
                break;
            case R.id.iv_bar_back:
                finish();
                break;
            case R.id.tv_no_data_already:
                // Opens HomeActivity with tab extra 2 and closes this screen.
                Intent intent=new Intent(this, HomeActivity.class);
                intent.putExtra("tab", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.retry:
                // The loading indicator shown here is dismissed in onDataLoaded or
                // onRequestFailed.
                showLoading();
                loadCollectList();
                break;
        }
    }

    /**
     * Replaces the list, empty view and filter bar with the network panel. The message depends on
     * connectivity: with no connection it asks the user to check the network, otherwise it reports
     * that loading failed.
     */
    public void showNetError() {

        // textOne is null when the views are not bound, and the method then does nothing.
        if(textOne==null){
            return;
        }
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        boolean networkConnected = NetworkUtils.isNetworkConnected(this);
        if (!networkConnected) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.no_data));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");

        }
        retry.setVisibility(View.VISIBLE);
    }



    public void loadCollectList() {
        // A new presenter is made for each request. It sends the token and project_id, and the
        // reply comes back through onDataLoaded or onRequestFailed.
        CourseCollectPresenter collectPresenter=new CourseCollectPresenter(this);
        HashMap<String,Object> map=new HashMap<>();
        map.put("project_id",projectId);
        collectPresenter.loadCollectList(returnToken(this), map);
    }

    public final void setupCourseList(final List<CollListBean.CourseBean> courseList) {
        // The adapter is given the toolbar and bottom-bar views so that it can update the edit
        // labels itself.
        adapter = new CourseCollectListAdapter(this, courseList, toolbarRightTest, tvBottomAll, tvBottomDel,rlBottomAll
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CourseCollectListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked course is stored for playVideo. subject_id is sent as course_id and
                // is_live as type; onDataLoaded's CourseTabBean branch then converts the reply and
                // calls playVideo.
                selectedCourse = courseList.get(position); // 保存当前选中的课程
                int subject_id = courseList.get(position).getSubject_id();
                int is_live=courseList.get(position).getIs_live();
                HashMap<String,Object> map = new HashMap<>();
                map.put("course_id", subject_id);
                map.put("type", is_live);

                ReplayPresenter replayPresenter = new ReplayPresenter(CourseCollectActiity.this);
                replayPresenter.loadReplayList(returnToken(CourseCollectActiity.this), map);
            }
        });


    }

    /**
     * Shows the empty state and hides the list, filter bar and network panel. The "去听课" button
     * leads to HomeActivity.
     */
    public void showEmptyView() {
        rlNoData.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        tvNoData.setText("还没有收藏课程哦～");
        tvNoDataAlready.setText("去听课");
        tvNoDataAlready.setVisibility(View.VISIBLE);
    }

    /**
     * errorMsg is not shown; every failure shows the generic network panel.
     */
    public void onRequestFailed(String errorMsg) {
        dismissLoading();
        showNetError();
    }

    /**
     * Single callback for the presenters used on this screen, dispatched on the reply type. Only
     * the CollListBean branch ends the refresh animation.
     */
    public void onDataLoaded(Object object) {
        dismissLoading();
        if (object instanceof CollListBean){
            smartRefreshLayout.finishRefresh();
            CollListBean courseListBean = (CollListBean) object;
            int code = courseListBean.getCode();
            String info = courseListBean.getMsg();
            // The retry button's label is replaced on every CollListBean reply, whether or not it
            // succeeded.
            retry.setText("去听课");
            if (code==0){
                subjectList = courseListBean.getData();
                //每次更新变量Data
                filterPopup = null;
                filterMap.clear();
                if(subjectList==null || subjectList.size()<=0){
                    showEmptyView();
                    return;
                }
                CollListBean.DataBean dataBean = null;
                // Looks for the previously chosen subject type, and the loop has no break, so the
                // last match wins. For example, with subjectTypeId 5 and ids [3, 5] it picks 5; if
                // 5 is gone it falls back to the first entry.
                if(subjectTypeId!=0){
                    for (int i = 0; i< subjectList.size(); i++){
                        CollListBean.DataBean tempBean = subjectList.get(i);
                        if(tempBean.getSubject_id()==subjectTypeId){
                            dataBean = tempBean;
                        }
                    }
                }
                // 班型Id通知已经从列表删除了，就重置默认班型
                if(dataBean == null){
                    dataBean = subjectList.get(0);
                }

                    tvScreenType.setText(dataBean.getSubject_name());
                    List<CollListBean.SubjectBeans> dataBeanList = dataBean.getCourse_list();
                    // An empty chosen subject type shows the empty view even when other subject
                    // types still hold courses.
                    if (dataBeanList == null || dataBeanList.size()<=0){
                        showEmptyView();
                        return;
                    }
                    final List<CollListBean.SubjectBeans> finalCourseBeans = dataBeanList;
                    tvScreenType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSubjectTypeFilter(tvScreenType, subjectList);
                        }
                    });
                    if (finalCourseBeans!=null&&finalCourseBeans.size()>0){
                        // 显示科目List
                        subjectTypeId = dataBean.getSubject_id();
                        netLin.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                        llFilter.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        CollListBean.SubjectBeans subjectBean = null;
                        // Same reselection for the course, but this loop stops at the first match.
                        // When nothing matches it takes the first course, and courseId is updated
                        // to whatever was picked.
                        if(courseId!=0){
                            for (int i = 0; i< finalCourseBeans.size(); i++){
                                CollListBean.SubjectBeans tempBean = finalCourseBeans.get(i);
                                if(tempBean.getCourse_id()==courseId){
                                    subjectBean = tempBean;
                                    break;
                                }
                            }
                        }
                        if(subjectBean == null){
                            subjectBean = finalCourseBeans.get(0);
                        }
                        courseId = subjectBean.getCourse_id();

                        tvScreenSubject.setText(subjectBean.getCourse_name());
                        final List<CollListBean.CourseBean> list = new ArrayList<>();
                        // Each video bean is given its course, subject type and project details so
                        // that the adapter and playVideo can read them from the item alone. The
                        // beans inside subjectList are changed in place.
                        if(subjectBean.getVideo_list()!=null && subjectBean.getVideo_list().size()>0){
                            for (int i = 0; i< subjectBean.getVideo_list().size(); i++) {
                                CollListBean.CourseBean courseBean = subjectBean.getVideo_list().get(i);
                                courseBean.setYear(subjectBean.getYear());
                                courseBean.setSubjectId(subjectBean.getCourse_id());
                                courseBean.setSubjectName(subjectBean.getCourse_name());
                                courseBean.setSubjectTypeId(dataBean.getSubject_id());
                                courseBean.setSubjectTypeName(dataBean.getSubject_name());
                                courseBean.setProjectId(projectId);
                                courseBean.setProjectName(projectName);
                                list.add(courseBean);

                            }
                        }

                        // The course label opens the course popup, listing only the courses of the
                        // subject type just shown.
                        tvScreenSubject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showSubjectFilter(finalCourseBeans);
                            }
                        });
                        setupCourseList(list);
                    }else {
                        showEmptyView();
                    }

            }else {
                // For a nonzero code the server message is toasted, and the current list and
                // labels stay as they were.
                ToastUtil.showToast(this,info);
            }
        }else if (object instanceof LowBean) {
            // 处理 LowBean 类型数据
            LowBean lowBean = (LowBean) object;
            int code = lowBean.getCode();
            if (code == 0) {
                // A successful LowBean reply reloads the list so that it matches the server again.
                loadCollectList(); // 重新加载数据
            } else {
                ToastUtil.showToast(this, lowBean.getMsg());
            }} else if (object instanceof CourseTabBean) {
            // 处理 CourseTabBean 类型数据
            CourseTabBean courseTabBean = (CourseTabBean) object;
            int err = courseTabBean.getErr();
            String msg = courseTabBean.getMsg();
            if (err == 0) {
                // With err 0 the entries are converted to HuodeVideoInfo using the reply's type,
                // and playback starts. An empty list does nothing.
                CourseTabBean.DataBean data = courseTabBean.getData();
                List<CourseTabBean.DataBean.ListBean> listBeans = data.getList();
                if (listBeans != null && listBeans.size() > 0) {
                    videoInfos = CourseVideoConverter.convertToVideoInfos(listBeans, data.getType());
                    playVideo();
                }
            } else {
                ToastUtil.showToast(this, msg);
            }
        }

    }



    /**
     * Starts online playback of the course stored by the last item click, taking the course,
     * project, year and now_time fields from that item. getSubject_id is used as the course id,
     * matching the course_id sent in the replay request.
     */
    public void playVideo() {
        // 在这里调用 startOnlinePlay 方法
        String cover = selectedCourse.getUrl();
        int courseId = selectedCourse.getSubject_id();
        String courseName = selectedCourse.getSubject_name();
        String projectName = selectedCourse.getProjectName();
        int projectId = selectedCourse.getProjectId();
        int is_live = selectedCourse.getIs_live();
        int year = selectedCourse.getYear();
        int chapter = selectedCourse.getNow_time();

        SpeedPlayLauncher.startOnlinePlay(this, cover,
                selectedCourse.getId(),selectedCourse.getName(),selectedCourse.getSubject_type_id(),selectedCourse.getSubject_type_name(),
                        courseId, courseName, projectId, projectName, 0,
                "1", chapter, "",
                is_live, year, true,
                videoInfos,selectedCourse.getTeach_name());
    }

    // 展示课程类型弹窗
    public final void showSubjectTypeFilter(TextView tv, final List<CollListBean.DataBean> courseList8888) {
        // Opens the subject-type popup, or closes it when it is already showing. The popup is
        // built once per data load and reused. On confirm it leaves edit mode, saves the
        // selections and, for each chosen entry, switches to the matching subject type and that
        // type's first course.
        if (filterPopup == null) {
            filterPopup = new FilterPopup<>(this, "courese_subject_type", courseList8888, new FilterPopup.FilterListener() {
        @Override
                public void onConfirm(List<FilterDataBean.FilterDataModelList> list, Map<String, List<String>> selectedFilters) {
                    exitEditMode();
                    filterMap = selectedFilters;
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            FilterDataBean.FilterDataModelList filterData = list.get(i);
                            String str = filterData.getList_id();
                            String str_name = filterData.getList_name();
                            // The label is set before the matching subject type is searched for,
                            // so it changes even when no subject type matches.
                            tvScreenType.setText(str_name);
                            for (int j = 0; j < subjectList.size(); j++) {
                                CollListBean.DataBean courseListBean = subjectList.get(j);
                                // Ids are compared as strings. For example, list_id "5" matches
                                // subject_id 5.
                                if (("" + courseListBean.getSubject_id()).equals(str)) {
                                    List<CollListBean.CourseBean> mCourseList = new ArrayList<>();
                                    // A chosen subject type with no courses changes only the
                                    // label; the list and the stored ids stay as they were.
                                    if (courseListBean.getCourse_list()!=null && courseListBean.getCourse_list().size()>0){
                                        subjectTypeId = courseListBean.getSubject_id();
                                        final List<CollListBean.SubjectBeans> courseList = courseListBean.getCourse_list();
                                        if(courseList!=null&& courseList.size()>0){
                                            // After a subject-type change the first course is
                                            // always chosen, rather than the previous courseId.
                                            CollListBean.SubjectBeans beans = courseList.get(0);
                                            // 设置默认第一个课程的课程信息
                                            courseId = beans.getCourse_id();
                                            tvScreenSubject.setText(beans.getCourse_name());
                                            if(beans.getVideo_list()!=null&& beans.getVideo_list().size()>0){
                                                for (int k = 0; k < beans.getVideo_list().size(); k++) {
                                                    CollListBean.CourseBean course = beans.getVideo_list().get(k);
                                                    course.setSubjectId(beans.getCourse_id());
                                                    course.setSubjectName(beans.getCourse_name());
                                                    course.setYear(beans.getYear());
                                                    course.setSubjectTypeId(courseListBean.getSubject_id());
                                                    course.setSubjectTypeName(courseListBean.getSubject_name());
                                                    course.setProjectId(projectId);
                                                    course.setProjectName(projectName);

                                                    mCourseList.add(course);
                                                }
                                            }
                                        }
                                        // The course label is rebound so that its popup lists the
                                        // newly chosen subject type's courses.
                                        tvScreenSubject.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                showSubjectFilter(courseList);
                                            }
                                        });
                                        setupCourseList(mCourseList);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

        @Override
        public void close() {
                    // Closing the popup restores full window opacity, undoing the dimming applied
                    // when it was shown.
                    WindowUtil.setWindowAlpha(CourseCollectActiity.this, 1.0f);
        }
    });
        }
        if (courseList8888!=null&&courseList8888.size()>0){
            // Reapplies the last confirmed selections so that a reused popup shows what was picked
            // before.
            filterPopup.restoreSelection(filterMap);
        }
        // The same call either shows or dismisses the popup. Showing dims the window to 0.6 and
        // dismissing restores 1.0.
        if (!filterPopup.isShowing()) {
            filterPopup.showAtLocation(tv, Gravity.BOTTOM | Gravity.RIGHT, 0, 0); // 显示在窗口右下角
            WindowUtil.setWindowAlpha(this, 0.6f); // 设置背景颜色为半透明
        } else {
            filterPopup.dismiss(); // 如果弹窗已经显示，点击头部时收回弹窗
            WindowUtil.setWindowAlpha(this, 1.0f); // 恢复背景颜色

        }
    }

    // 展示课程弹窗
    public final void showSubjectFilter(final List<CollListBean.SubjectBeans> courseBean8888) {
        // Unlike the subject-type popup, a new course popup is built on every call. On confirm it
        // searches every subject type for each chosen course id. A break ends only the inner
        // course loop, so the search goes on through the other subject types.
        FilterPopup subjectFilterPopup = new FilterPopup<>(this, "courese_subject", courseBean8888, new FilterPopup.FilterListener() {
       @Override
       public void onConfirm(List<FilterDataBean.FilterDataModelList> list, Map<String, List<String>> selectedFilters) {
           // A null result changes nothing, and edit mode stays on.
           if(list!=null){
               exitEditMode();
               //重置当前选择课程属性
               List<CollListBean.CourseBean> courseList = new ArrayList<>();

               for (int i = 0; i < list.size(); i++) {
                   FilterDataBean.FilterDataModelList filterData = list.get(i);
                   String str_name = filterData.getList_name();
                   String str = filterData.getList_id();

                   for (int j = 0; j < subjectList.size(); j++) {
                       CollListBean.DataBean courseListBean = subjectList.get(j);
                       List<CollListBean.SubjectBeans> courseBeans = courseListBean.getCourse_list();
                       for (int k=0;courseBeans!=null&&k<courseBeans.size();k++){
                           CollListBean.SubjectBeans subjectBeans = courseBeans.get(k);
                           // Course ids are compared as strings, and every match sets courseId and
                           // the label.
                           if (str.equals("" + subjectBeans.getCourse_id())) {
                               courseId=subjectBeans.getCourse_id();
                               tvScreenSubject.setText(subjectBeans.getCourse_name());
                               if(subjectBeans.getVideo_list()!=null&& subjectBeans.getVideo_list().size()>0){
                                   for (int l=0;l<subjectBeans.getVideo_list().size();l++){
                                       CollListBean.CourseBean courseBeanModle = subjectBeans.getVideo_list().get(l);
                                       courseBeanModle.setSubjectId(subjectBeans.getCourse_id());
                                       courseBeanModle.setSubjectName(subjectBeans.getCourse_name());
                                       courseBeanModle.setYear(subjectBeans.getYear());
                                       courseBeanModle.setSubjectTypeId(courseListBean.getSubject_id());
                                       courseBeanModle.setSubjectTypeName(courseListBean.getSubject_name());
                                       courseBeanModle.setProjectId(projectId);
                                       courseBeanModle.setProjectName(projectName);
                                       courseList.add(courseBeanModle);
                                   }
                               }
                               break;
                           }
                       }
                   }
               }
               // The adapter is rebuilt even when no id matched, and then it shows an empty list.
               setupCourseList(courseList);
           }

        }

        @Override
        public void close() {
            WindowUtil.setWindowAlpha(CourseCollectActiity.this, 1.0f);
        }
    });
        // Anchored on the course label, with the window dimmed to 0.6 until close restores it.
        subjectFilterPopup.showAtLocation(tvScreenSubject, Gravity.BOTTOM | Gravity.RIGHT, 0, 0); // 显示在窗口右下角
        WindowUtil.setWindowAlpha(this, 0.6f); // 设置背景颜色为半透明
    }


}
