/*
 * Shows a course's live-lesson screen: a ViewPager of fragments under two tab labels, tvLive and
 * tvCourse, plus a toolbar action that opens JiangYiActivity for the same course. initView sets up
 * the toolbar button text and back handling, while initData reads the course, subject and p values
 * from the launching Intent, builds the fragment list and adapter, and installs a page listener.
 * Tab styling is kept in step from two sides: tapping a label restyles it and moves the pager
 * through onViewClicked, and any page change restyles both labels in onPageSelected.
 */
package cn.evnono.edu.activity.live;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.jiangyi.JiangYiActivity;
import cn.evnono.edu.adapter.course.course.LiveLessonPagerAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.fragment.course.LiveLessonFragment;
import cn.evnono.edu.fragment.course.LiveStreamingFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveLessonActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.course_livelesson_question_pager)
    ViewPager courseLivelessonQuestionPager;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_live_lesson;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Missing int extras fall back to 0 and missing string extras come back null, so
        // courseName may be null both as the toolbar title and as the videoTitle passed on.
        int courseId = intent.getIntExtra("course_id", 0);
        String courseName = intent.getStringExtra("course_name");
        int subjectId = intent.getIntExtra("subject_id", 0);
        String subjectName = intent.getStringExtra("subject_name");
        int pId = intent.getIntExtra("p_id", 0);
        String pName = intent.getStringExtra("p_name");

        toolbarTitle.setText(courseName);
        // The listener captures courseId and courseName from this call, so the handout screen gets
        // the values read when initData ran, under the keys sid and videoTitle.
        toolbarRightTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveLessonActivity.this, JiangYiActivity.class);
                intent.putExtra("sid",courseId);
                intent.putExtra("videoTitle",courseName);
                startActivity(intent);
            }
        });
        // Two page titles go to the adapter, while the loop below fills four fragment slots.
        String[] titles = new String[]{"课堂预告","课堂回放"};
        List<Fragment> fragments = new ArrayList<>();
        new LiveLessonFragment();
        LiveLessonFragment liveLessonFragment = LiveLessonFragment.newInstance(courseId,courseName,subjectId,subjectName,pId,pName);
        // Each pass adds a new LiveStreamingFragment for the course with an empty second argument,
        // then the single liveLessonFragment. The list therefore ends as streaming, lesson,
        // streaming, lesson, with the same lesson instance at indexes 1 and 3.
        for (int i = 0; i < 2; i++) {
            new LiveStreamingFragment();
            LiveStreamingFragment liveStreamingFragment = LiveStreamingFragment.newInstance(courseId, "");
            fragments.add(liveStreamingFragment);
            fragments.add(liveLessonFragment);
        }
        // LiveLessonPagerAdapter decides from this list and the two titles which fragments become
        // pages and which title each one gets.
        LiveLessonPagerAdapter adapter = new LiveLessonPagerAdapter(getSupportFragmentManager(), fragments, titles);
        courseLivelessonQuestionPager.setAdapter(adapter);
        // 给ViewPager设置页面切换监听,根据position切换两个标签的样式
        courseLivelessonQuestionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // 选中的标签加大加粗并着色，另一个恢复默认
            @Override
            public void onPageSelected(int position) {
                // Only position 0 highlights tvLive; any other index highlights tvCourse, so
                // selecting page 3 styles tvCourse at 20sp bold.
                if (position == 0) {
                    tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tvLive.setTypeface(Typeface.DEFAULT_BOLD);
                    tvLive.setTextColor(getResources().getColor(R.color.text_color1));

                    tvCourse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tvCourse.setTypeface(Typeface.DEFAULT);
                    tvCourse.setTextColor(getResources().getColor(R.color.app_black));

                } else {
                    tvLive.setTypeface(Typeface.DEFAULT);
                    tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tvLive.setTextColor(getResources().getColor(R.color.app_black));

                    tvCourse.setTypeface(Typeface.DEFAULT_BOLD);
                    tvCourse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tvCourse.setTextColor(getResources().getColor(R.color.text_color1));

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        // The right toolbar text is revealed here and becomes the entry to the handout screen
        // wired in initData.
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("查看讲义");
        // A View holds one click listener, so whichever of this handler and the binding's
        // forwarder is set last handles back taps. onViewClicked has no iv_back branch and does
        // nothing for it.
        imBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }


    @OnClick({R.id.iv_back, R.id.tv_live, R.id.tv_course})
    public void onViewClicked(View view) {
        // Label taps set color and size here but leave the typeface to onPageSelected, which
        // ViewPager calls only when setCurrentItem actually changes the page. Tapping the label of
        // the page already shown fires no selection, so only color and size are reapplied.
        switch (view.getId()) {
            case R.id.tv_course:
                tvCourse.setTextColor(getResources().getColor(R.color.text_color1));
                tvLive.setTextColor(getResources().getColor(R.color.app_black));
                tvCourse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                courseLivelessonQuestionPager.setCurrentItem(1);
                break;
            case R.id.tv_live:
                tvLive.setTextColor(getResources().getColor(R.color.text_color1));
                tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvCourse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvCourse.setTextColor(getResources().getColor(R.color.app_black));
                courseLivelessonQuestionPager.setCurrentItem(0);
                break;
        }
    }
}
