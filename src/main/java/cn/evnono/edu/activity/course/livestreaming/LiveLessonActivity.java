/*
 * Shows a two-tab pager for one lesson, titled from the launching Intent, and keeps the two tab
 * labels styled to match the page in view. initView and initData override BaseActivity hooks, and
 * both use the @BindView fields, so binding has to happen before they run. initData builds the
 * fragment list from Intent extras and gives it, with the titles, to LiveLessonPagerAdapter.
 * Swipes restyle the labels through the page-change listener, while taps on a label in
 * onViewClicked restyle it and move the pager.
 */
package cn.evnono.edu.activity.course.livestreaming;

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
import cn.evnono.edu.adapter.course.course.LiveLessonPagerAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.fragment.course.LiveLessonFragment;
import cn.evnono.edu.fragment.course.LiveStreamingFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveLessonActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    /**
     * tvLive labels page 0 and tvCourse labels page 1; each style change swaps bold, size and
     * color between the pair.
     */
    @BindView(R.id.tv_live_lesson_do)
    TextView tvLive;
    @BindView(R.id.tv_live_lesson_back)
    TextView tvCourse;
    @BindView(R.id.course_livelesson_rl_tab)
    RelativeLayout courseLivelessonRlTab;
    @BindView(R.id.course_livelesson_tab_view)
    View courseLivelessonTabView;
    @BindView(R.id.course_livelesson_question_pager)
    ViewPager courseLivelessonQuestionPager;


    @Override
    public int getActivityLayoutId() {
        return (R.layout.activity_live_lesson);
    }

    @Override
    protected void initView() {
        // onViewClicked has no im_back case, so this listener is the code path that closes the
        // screen on back.
        imBack.setOnClickListener(view -> LiveLessonActivity.this.onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing int extras fall back to 0 and missing string extras to null, so every id passed
        // on may be 0.
        int s_id = intent.getIntExtra("s_id", 0);
        String s_name = intent.getStringExtra("s_name");
        int s_type_id = intent.getIntExtra("s_type_id", 0);
        String s_type_name = intent.getStringExtra("s_type_name");
        int p_id = intent.getIntExtra("p_id", 0);
        String p_name = intent.getStringExtra("p_name");

        toolbarTitle.setText(s_name);
        // Entry 0 titles the first page and entry 1 the second.
        String[] titles = {"课堂预告", "课堂回放"};
        String[] fd = {"0", "1"};
        List<Fragment> fragments = new ArrayList<>();
        new LiveLessonFragment();
        // One LiveLessonFragment instance is built from all six extras and reused by the loop
        // below.
        Fragment fragment = LiveLessonFragment.newInstance(s_id, s_name, s_type_id, s_type_name, p_id, p_name);
        // Each pass adds a new LiveStreamingFragment and then the shared lesson fragment. After
        // two passes the list holds four entries in this order: streaming, lesson, streaming,
        // lesson.
        for (int a = 0; a < 2; a++) {
            new LiveStreamingFragment();
            Fragment fragment1 = LiveStreamingFragment.newInstance(s_id, "");
            fragments.add(fragment1);
            fragments.add(fragment);
        }

        LiveLessonPagerAdapter myFragmentAdapter = new LiveLessonPagerAdapter(getSupportFragmentManager(), fragments, titles);
        courseLivelessonQuestionPager.setAdapter(myFragmentAdapter);
        courseLivelessonQuestionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 sets tvLive to 20sp bold black_3 and tvCourse to 18sp regular my_text.
                // Any other index applies the reverse styles.
                if (arg0 == 0) {
                    tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tvLive.setTypeface(Typeface.DEFAULT_BOLD);
                    tvLive.setTextColor(getResources().getColor(R.color.black_3));
                    tvCourse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tvCourse.setTypeface(Typeface.DEFAULT);
                    tvCourse.setTextColor(getResources().getColor(R.color.my_text));
                } else {
                    tvLive.setTypeface(Typeface.DEFAULT);
                    tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tvLive.setTextColor(getResources().getColor(R.color.my_text));
                    tvCourse.setTypeface(Typeface.DEFAULT_BOLD);
                    tvCourse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tvCourse.setTextColor(getResources().getColor(R.color.black_3));
                }
            }
        });
    }

    @OnClick({R.id.im_back, R.id.tv_live_lesson_do, R.id.tv_live_lesson_back})
    public void onViewClicked(View view) {
        // Label taps set only size and color. When the page changes, setCurrentItem also triggers
        // onPageSelected above, which applies the full style, typeface included.
        switch (view.getId()) {
            case R.id.tv_live_lesson_do:
                tvLive.setTextColor(getResources().getColor(R.color.black_3));
                tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvCourse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                tvCourse.setTextColor(getResources().getColor(R.color.my_text));

                courseLivelessonQuestionPager.setCurrentItem(0);
                break;

            case R.id.tv_live_lesson_back:
                tvLive.setTextColor(getResources().getColor(R.color.black_3));
                tvCourse.setTextColor(getResources().getColor(R.color.my_text));
                tvCourse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvLive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                courseLivelessonQuestionPager.setCurrentItem(1);
                break;
            // im_back reaches this method too, through the @OnClick list, and does nothing here.
            default:
                break;
        }
    }
}
