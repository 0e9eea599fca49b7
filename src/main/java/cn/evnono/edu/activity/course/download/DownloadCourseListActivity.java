/*
 * Shows the downloaded courses of one subject passed in the Intent and lets the user edit that
 * list. The user can toggle edit mode, select or deselect all, delete the selected courses, or
 * jump to the home screen when the list is empty. initView sets up the empty-state text and stores
 * the Intent; initData turns off load-more and builds the adapter from the Intent's serialized
 * course entry. The current text of the edit and select-all labels holds their state, and the
 * adapter receives those same label views so it can update them as items change.
 */
package cn.evnono.edu.activity.course.download;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.home.HomeActivity;
import cn.evnono.edu.adapter.course.course.download.DownloadCourseListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.course.DownloadToDownloadList;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

/**
 * 具体下载课程列表
 */
public class DownloadCourseListActivity extends BaseActivity {

    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.collect_course_list_fragment)
    FrameLayout collectCourseListFragment;
    @BindView(R.id.collect_course_list_refresh_layout)
    SmartRefreshLayout collectCourseListRefreshLayout;
    @BindView(R.id.collect_course_list_recycler_view)
    RecyclerView collectCourseListRecyclerView;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_already)
    TextView tvNoDataAlready;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.collect_course_list_rl_text)
    TextView collectCourseListRlText;
    @BindView(R.id.collect_course_list_rl_alltext)
    TextView collectCourseListRlAlltext;
    @BindView(R.id.collect_course_list_rl)
    RelativeLayout collectCourseListRl;
    @BindView(R.id.collect_course_list_foot)
    ClassicsFooter collectCourseListFoot;

    /**
     * Assigned in initView and read by loadCourseList, so initView must have run before initData.
     */
    public Intent intent;
    /**
     * Stays null until loadCourseList runs, so the click handlers check for null before using it.
     */
    public DownloadCourseListAdapter downloadCourseListAdapter;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_download_course_list;
    }

    @Override
    public void initView() {
        tvNoData.setText("你还没有已下载课程哦");
        ivNoData.setImageResource(R.mipmap.iv_no_download_course);

        tvNoDataAlready.setVisibility(View.VISIBLE);
        tvNoDataAlready.setText("去听课");

        intent = getIntent();

        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("编辑");


    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.collect_course_list_rl_text, R.id.collect_course_list_rl_alltext
            , R.id.tv_no_data_already})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                // The toolbar label acts as the mode flag. 编辑 enters edit mode and shows the
                // bottom bar; 取消 hides the bar, deselects everything and leaves edit mode; any
                // other text does nothing.
                String topText = toolbarRightTest.getText().toString();
                if (topText.equals("编辑")){
                    collectCourseListRl.setVisibility(View.VISIBLE);
                    toolbarRightTest.setText("取消");
                    // 设置多选显示
                    if (downloadCourseListAdapter!=null)
                        downloadCourseListAdapter.setEditMode(true);
                }else  if (topText.equals("取消")){
                    collectCourseListRl.setVisibility(View.GONE);
                    toolbarRightTest.setText("编辑");

                    if (downloadCourseListAdapter!=null){
                        // 全部取消
                        downloadCourseListAdapter.deselectAll();
                        downloadCourseListAdapter.setEditMode(false);
                    }
                }
                break;
            case R.id.collect_course_list_rl_text:
                // The select-all label works the same way. When it does not read 全选 (it shows
                // 取消全选), everything is deselected and the delete button is greyed and disabled.
                // When it reads 全选, all items are selected and the button shows the count: with 4
                // courses it reads 删除(4) and is enabled.
                CharSequence text = collectCourseListRlText.getText();
                if (!text.equals("全选")) {
                    // 设置全选文本
                    collectCourseListRlText.setText("全选");
                    if (downloadCourseListAdapter!=null){
                        // 全部取消选中
                        downloadCourseListAdapter.deselectAll();
                        // 设置删除按钮颜色
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datathinprogressbar));
                        // 设置文本删除
                        collectCourseListRlAlltext.setText("删除");
                        // 不可以点击
                        collectCourseListRlAlltext.setEnabled(false);
                    }
                } else {
                    // 设置全选
                    if (downloadCourseListAdapter!=null){
                        downloadCourseListAdapter.selectAll();
                        // 返回当前被选中的个数
                        int selectedCount = downloadCourseListAdapter.updateSelectionCount();
                        // 设置删除按钮颜色
                        collectCourseListRlAlltext.setTextColor(getResources().getColor(R.color.datadeepprogressbar));
                        // 删除文字
                        collectCourseListRlAlltext.setText("删除("+selectedCount+")");
                        // 设置可以点击
                        collectCourseListRlAlltext.setEnabled(true);
                    }
                    // 设置取消全选
                    collectCourseListRlText.setText("取消全选");

                }
                break;
            case R.id.collect_course_list_rl_alltext:
                if (downloadCourseListAdapter!=null){
                    // 删除选中项
                    int i = downloadCourseListAdapter.deleteSelectedAndCount();
                    if (i==0){
                        // 无数据 显示没有下载数据
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_no_data_already:
                // 去收听
               Intent intent = new Intent(this, HomeActivity.class);
               intent.putExtra("tab",2);
               startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // Load-more is disabled and the footer is marked as having no more data, because the whole
        // list comes from the Intent at once.
        collectCourseListRefreshLayout.setEnableAutoLoadMore(false);
        collectCourseListRefreshLayout.finishLoadMoreWithNoMoreData();

        loadCourseList();
    }

    public void loadCourseList() {
        // If the course extra is missing, getSerializableExtra returns null and the getSubject
        // call on the next line throws.
        DownloadToDownloadList.SubjectWithCourses course = (DownloadToDownloadList.SubjectWithCourses) intent.getSerializableExtra("course");
        toolbarTitles.setText(course.getSubject().getName());
        List<DownloadToDownloadList.Course> courses = course.getCourses();
        // The adapter receives the toolbar label, select-all label, delete button and bottom bar
        // so it can update them as items are selected.
        downloadCourseListAdapter = new DownloadCourseListAdapter(courses, this, toolbarRightTest,
                collectCourseListRlText, collectCourseListRlAlltext, collectCourseListRl);
        collectCourseListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        collectCourseListRecyclerView.setAdapter(downloadCourseListAdapter);
    }

}
