/*
 * Shows the learning-record screen with two tabs, history and track. Each tab has one fragment,
 * created with the activity and swapped into the same container by FragmentUtil. initData shows
 * the history fragment first and wires the retry button to show loading and run loadData again.
 * Tab clicks move the underline image, recolour the tab texts and swap the fragment; the back
 * control finishes the activity.
 */
package cn.evnono.edu.activity.course;

import cn.evnono.edu.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.fragment.course.CourseHistoryFragment;
import cn.evnono.edu.fragment.course.CourseTrackFragment;

import util.FragmentUtil;

public class CourseRecordActivity extends BaseActivity {
    @BindView(R.id.tv_course_record_history)
    TextView tvHistory;
    @BindView(R.id.tv_course_record_line)
    TextView tvLine;
    @BindView(R.id.view_course_record_history)
    ImageView viewHistory;
    @BindView(R.id.view_course_record_line)
    ImageView viewLine;
    @BindView(R.id.im_back)
    RelativeLayout ivBack;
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
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;

    /**
     * Created with the activity and reused on every switch, so each tab keeps a single fragment
     * instance.
     */
    public CourseHistoryFragment courseHistoryFragment = new CourseHistoryFragment();
    public CourseTrackFragment courseTrackFragment = new CourseTrackFragment();

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_course_record;
    }

    @Override
    public void initData() {
        // History is shown first, before any tab click.
        FragmentUtil.switchFragment(getSupportFragmentManager(), courseHistoryFragment, R.id.fl_course_record);
        loadData();
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showLoading runs before loadData, so the loading state appears before any
                // reload.
                showLoading();
                // 重试逻辑
                loadData();
            }
        });
    }

    public void loadData() {

    }

    @Override
    public void initView() {
        toolbarTitles.setText("学习记录");
    }

    /**
     * One handler serves both tabs and the back control; the switch tells them apart by view id.
     */
    @OnClick({R.id.tv_course_record_history, R.id.tv_course_record_line, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_record_history:
                // Each tab case does the same three steps: it shows its own underline and hides
                // the other, swaps the text colours, then swaps the fragment.
                viewHistory.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                tvHistory.setTextColor(getResources().getColor(R.color.tab_text_selected));
                tvLine.setTextColor(getResources().getColor(R.color.tab_text_normal));
                FragmentUtil.switchFragment(getSupportFragmentManager(), courseHistoryFragment, R.id.fl_course_record);
                break;
            case R.id.tv_course_record_line:
                viewLine.setVisibility(View.VISIBLE);
                viewHistory.setVisibility(View.GONE);
                tvLine.setTextColor(getResources().getColor(R.color.tab_text_selected));
                tvHistory.setTextColor(getResources().getColor(R.color.tab_text_normal));
                FragmentUtil.switchFragment(getSupportFragmentManager(), courseTrackFragment, R.id.fl_course_record);
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }
}
