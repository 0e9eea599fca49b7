/*
 * Hosts a two-page pager for finished and in-progress course downloads, with custom tab headers
 * kept in step with the pager. selectTab styles the headers, writes the shared
 * ConfigUtil.DOWNLOADING flag (1 for the first page, 2 for the second) and moves the pager. The
 * page listener goes the other way, mapping the page index to a tab number. When the Intent
 * carries downing=1 the screen opens straight on the second page, and every resume starts
 * DownloadService.
 */
package cn.evnono.edu.activity.course.download;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.course.course.download.DownloadCoursePagerAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.fragment.course.download.AlreadyDownloadFragment;
import cn.evnono.edu.fragment.course.download.DownloadingFragment;
import cn.evnono.edu.util.download.DownloadService;

import com.bokecc.vod.ConfigUtil;
import com.bokecc.vod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载课程
 */
public class DownloadCourseActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.iv_toobar_right)
    ImageView iv_toobar_right;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.view_history)
    ImageView viewHistory;
    @BindView(R.id.view_line)
    ImageView viewLine;

    @BindView(R.id.download_course_question_pager)
    ViewPager downloadCourseQuestionPager;
    /**
     * A single instance is kept so the page listener can hand it the toolbar right button when the
     * second page is selected.
     */
    public DownloadingFragment downloadingFragment;


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_download_course;
    }

    @Override
    public void initView() {

        TextView toolbarTitles = findViewById(R.id.qus_callback_textview);
        toolbarTitles.setText("课程下载");

        iv_toobar_right.setTag(true);

        Intent intent1 = getIntent();
        // 为1时直接跳到下载中页面
        int downing = intent1.getIntExtra("downing", 0);
        String[] titles={"已下载","下载中"};
        List<Fragment> fragments = new ArrayList<>();
        downloadingFragment = new DownloadingFragment();

        for (int i=0;i<2;i++) {
            fragments.add(new AlreadyDownloadFragment());
            fragments.add(downloadingFragment);
        }

        // 设置适配器
        DownloadCoursePagerAdapter downloadCoursePagerAdapter = new DownloadCoursePagerAdapter(
                getSupportFragmentManager(), fragments,titles);
        downloadCourseQuestionPager.setAdapter(downloadCoursePagerAdapter);

        downloadCourseQuestionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 同步选中对应的标签
                selectTabByPage(DownloadCourseActivity.this,i + 1);

                // Only the second page shows the toolbar right button and passes it to the
                // downloading fragment. Any other page sets the flag back to 1 and hides the
                // button.
                if (i == 1) {
                    iv_toobar_right.setVisibility(View.VISIBLE);
                    ConfigUtil.DOWNLOADING = 2;
                    // 进入下载中 刷新界面
                    if (getDownloadingFragment(DownloadCourseActivity.this) != null) {
                        getDownloadingFragment(DownloadCourseActivity.this).bindToolbarRightButton(iv_toobar_right);
                    }
                } else {
                    ConfigUtil.DOWNLOADING = 1;
                    iv_toobar_right.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // selectTab(2) moves the pager to page 1, which fires onPageSelected and binds the right
        // button. setCurrentItem(1) then finds the pager already on that page.
        if (downing == 1) {
            // 设置选中
            selectTab(2);
            downloadCourseQuestionPager.setCurrentItem(1);
        }
    }

    /**
     * These static helpers give the anonymous page listener access to selectTab and
     * downloadingFragment through the activity instance passed in.
     */
    public static void selectTabByPage(DownloadCourseActivity downloadCourseActivity, int i) {
        downloadCourseActivity.selectTab(i);
    }

    public static DownloadingFragment getDownloadingFragment(DownloadCourseActivity downloadCourseActivity) {
        return downloadCourseActivity.downloadingFragment;
    }

    /**
     * Back finishes the activity. The two tab headers call selectTab with 1 and 2, which also
     * moves the pager.
     */
    @OnClick({R.id.im_back, R.id.tv_history, R.id.tv_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_history:
                // 已下载
                selectTab(1);
                break;
            case R.id.tv_line:
                // 下载中
                selectTab(2);
                break;
        }
    }

    /**
     * Positions other than 1 and 2 change nothing.
     */
    public final void selectTab(int position) {

        if (position == 1) {
            // 已下载
            viewHistory.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            tvHistory.setTextColor(getResources().getColor(R.color.color528BFE));
            tvLine.setTextColor(getResources().getColor(R.color.colorAAAAAA));
            ConfigUtil.DOWNLOADING = 1;
            downloadCourseQuestionPager.setCurrentItem(0);
        } else if (position == 2) {
            ConfigUtil.DOWNLOADING = 2;
            viewLine.setVisibility(View.VISIBLE);
            viewHistory.setVisibility(View.GONE);
            tvLine.setTextColor(getResources().getColor(R.color.color528BFE));
            tvHistory.setTextColor(getResources().getColor(R.color.colorAAAAAA));
            downloadCourseQuestionPager.setCurrentItem(1);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Starts DownloadService on every resume. If it is already running, startService delivers
     * another start request instead of creating a second instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent service = new Intent(this, DownloadService.class);
        startService(service);
    }
}
