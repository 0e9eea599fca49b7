/*
 * Shows the course record screen for one project: it picks that project's classes out of a cached
 * program list, lets the user switch class from a popup, and pages between a study-calendar
 * fragment and a data-dashboard fragment. initData must run before any tab or class action,
 * because it fills classList and classId, wires the tab headers and installs the pager adapter.
 * Tab clicks and page swipes both end in selectTab, which recolours the two headers and moves the
 * pager. A confirmed class change stores the new classId and calls refreshCurrentPage, which
 * reaches the fragment on screen; getClassId and getProjectId expose the current values.
 */
package cn.evnono.edu.activity.course;

import cn.evnono.edu.R;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.FilterDataBean;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.fragment.course.recode.CourseRecodeDataFragment;
import cn.evnono.edu.fragment.course.recode.CourseRecodeInfoFragment;
import cn.evnono.edu.view.NoScrollViewPager;
import cn.evnono.edu.view.datafilter.FilterPopup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.SharedPrefs;
import util.WindowUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程记录
 */
public class CourseRecodeInfoActivity extends BaseActivity {
    @BindView(R.id.tv_recode_info_class)
    TextView tv_recode_info_class;
    @BindView(R.id.fl_recode_info)
    NoScrollViewPager viewpager;

    /**
     * Programs decoded from the cached JSON; null when parsing yields nothing.
     */
    public List<CourseProlistBean.DataBean> progList;
    public int projectId;
    /**
     * Classes of the program whose id equals projectId; stays null when no program matches.
     */
    public List<CourseProlistBean.DataBean.ClassList> classList;
    /**
     * Class the pages should show: the first entry of classList at start, then each confirmed
     * popup choice. Stays 0 when classList is null or empty.
     */
    public int classId;
    public FilterPopup filterPopup;
    /**
     * Last selection returned by the popup, keyed by filter title; passed back to restoreSelection
     * the next time the popup opens.
     */
    public Map<String, List<String>> filterMap;
    public InfoPagerAdapter pagerAdapter;

    @BindView(R.id.tv_recode_rili)
    TextView tvRcRili;
    @BindView(R.id.rl_recode_rili)
    RelativeLayout rlRcRili;
    @BindView(R.id.tv_recode_data)
    TextView tvRcData;
    @BindView(R.id.rl_recode_data)
    RelativeLayout rlRcData;

    // Tab 索引常量
    public final int TAB_CALENDAR = 0;
    public final int TAB_DATA = 1;
    public final int TAB_EXTRA = 2;

    // 当前 Tab 索引
    public int currentTab = 0;

    // Tab 标题
    public String[] tabTitles = {"学习日历", "数据看板"};

    // Fragment 列表
    public Fragment[] tabFragments = {
        new CourseRecodeInfoFragment(),
        new CourseRecodeDataFragment()
    };

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_course_recode_info;
    }

    @Override
    public void initData() {
        // Both values are read from SharedPrefs; projectId decides which program's classes are
        // used.
        projectId = SharedPrefs.getInstance(this).getInt(Constants.projectId);
        String pro_list = SharedPrefs.getInstance(this).getString(Constants.pro_list);
        Type type = new TypeToken<List<CourseProlistBean.DataBean>>(){}.getType();
        progList = new Gson().fromJson(pro_list,type);
        // The loop has no break, so if several programs share projectId, the last one's class list
        // wins.
        if (progList != null && progList.size() >0){
            for (int i=0;i < progList.size();i++){
                CourseProlistBean.DataBean dataBean = progList.get(i);
                if (dataBean.getId() == projectId){
                    classList = dataBean.getClass_list();
                }
            }
        }
        // With no classes the label keeps its layout text, gets no click listener, and classId
        // stays 0.
        if (classList != null && classList.size() >0){
            // Example: classes with ids 12 and 15 give classId 12, and the label shows the first
            // class's name.
            this.classId = classList.get(0).getClass_id();
            tv_recode_info_class.setText(classList.get(0).getClass_name());
            tv_recode_info_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClassFilter(tv_recode_info_class, classList);
                }
            });
        }

        // 设置Tab点击事件
        rlRcData.setOnClickListener(v -> onDataClicked(v));
        // Both header clicks go through selectTab, the same method the page listener calls, so
        // headers and pager stay in step whichever way the tab changes.
        rlRcRili.setOnClickListener(v -> onCalendarClicked(v));

        // 设置 ViewPager
        pagerAdapter = new InfoPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.setHorizontalScrollBarEnabled(false);
        // Swipes only update the headers here; currentTab is written only by the two header click
        // handlers.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 occur, because getCount returns tabTitles.length, which
                // is 2.
                if (position == 0) {
                    selectTab(TAB_CALENDAR);
                } else if (position == 1) {
                    selectTab(TAB_DATA);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }



    @Override
    public void initView() {
    }


    public int getProjectId() {
        return projectId;
    }

    @OnClick({R.id.rl_recode_info_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recode_info_back:
                finish();
                break;
            default:
                break;
        }
    }

    // 数据看板
    private void onDataClicked(View view) {
        currentTab = TAB_DATA;
        selectTab(TAB_DATA);
    }

    // 学习日历
    private void onCalendarClicked(View view) {
        currentTab = TAB_CALENDAR;
        selectTab(TAB_CALENDAR);
    }
    /**
     * 刷新当前Tab的数据
     */
    public final void refreshCurrentPage() {
        // The pager position indexes tabFragments directly, because the adapter's instantiateItem
        // stores each attached fragment in tabFragments[position]. Refresh therefore reaches the
        // same instances the adapter handed out.
        Fragment fragment = tabFragments[viewpager.getCurrentItem()];

        // The refresh call is chosen by fragment type; a fragment of any other type is left as it
        // is.
        if (fragment instanceof CourseRecodeInfoFragment) {
            // 刷新学习日历数据
            ((CourseRecodeInfoFragment) fragment).refreshSelectedDate();
        } else if (fragment instanceof CourseRecodeDataFragment) {
            ((CourseRecodeDataFragment) fragment).refresh();
        }
    }
    public int getClassId() {
        return classId;
    }

    /**
     * 选择指定Tab
     */
    public final void selectTab(int position) {
        // The branches differ only in header colours, since both set size 20 on both labels. A
        // position other than TAB_CALENDAR or TAB_DATA changes nothing.
        if (position == TAB_CALENDAR) {
            // 学习日历Tab
            tvRcRili.setTextColor(getResources().getColor(R.color.recode_tab_selected));
            tvRcData.setTextColor(getResources().getColor(R.color.recode_tab_normal));
            tvRcRili.setTextSize(20);
            tvRcData.setTextSize(20);
            // The check covers calls made after the binding's unbind has set viewpager to null.
            if (viewpager != null) {
                viewpager.setCurrentItem(TAB_CALENDAR);
            }
        } else if (position == TAB_DATA) {
            // 数据看板Tab
            tvRcRili.setTextColor(getResources().getColor(R.color.recode_tab_normal));
            tvRcData.setTextColor(getResources().getColor(R.color.recode_tab_selected));
            tvRcData.setTextSize(20);
            tvRcRili.setTextSize(20);
            if (viewpager != null) {
                viewpager.setCurrentItem(TAB_DATA);
            }
        }
    }

    // 切换班级
    public final void showClassFilter(final TextView tv, final List<CourseProlistBean.DataBean.ClassList> list){
        // The popup is built once, on first use, from that call's list and classId; later calls
        // reuse it and do not read the list argument.
        if (filterPopup == null){
            if (list != null && list.size() >0){
                filterPopup = new FilterPopup(this, "courese_recode", list, new FilterPopup.FilterListener() {
                    @Override
                    public void onConfirm(List<FilterDataBean.FilterDataModelList> list, Map<String, List<String>> selectMap) {
                        // The map is stored before the check, so even an empty confirmation
                        // replaces the remembered selection.
                        filterMap = selectMap;
                        if (list == null || filterMap.size() <= 0){
                            return;
                        }
                        // Only the first selected entry is used, so the choice is treated as a
                        // single class.
                        FilterDataBean.FilterDataModelList model = list.get(0);
                        // list_id must be a decimal integer string; otherwise parseInt throws
                        // NumberFormatException before classId or the label change.
                        classId = Integer.parseInt(model.getList_id());
                        tv.setText(model.getList_name());
                        // 根据设置的班级 刷新 页面 内容
                        refreshCurrentPage();
                    }

                    @Override
                    public void close() {
                        // Closing the popup undoes the 0.6 dimming applied when it was shown.
                        WindowUtil.setBackgroundAlpha(CourseRecodeInfoActivity.this, 1f);
                    }
                }, classId);
            }
        }
        // Each call toggles the popup: it shows it when hidden and dismisses it when already
        // showing.
        if (!filterPopup.isShowing()){
            // Before any confirmation, the current class is preselected: with classId 12 the map
            // becomes defaultTitle mapped to the list ["12"].
            if (filterMap == null) {
                filterMap = new HashMap<>();
                List<String> values=new ArrayList<>();
                values.add(classId+"");
                filterMap.put(filterPopup.defaultTitle, values);
            }
            filterPopup.restoreSelection(filterMap);
            // The window background is dimmed to 0.6 opacity while the popup is open.
            filterPopup.showAtLocation(tv, Gravity.BOTTOM | Gravity.RIGHT,0,0);
            WindowUtil.setBackgroundAlpha(this, 0.6f);
        } else {
            filterPopup.dismiss();
            WindowUtil.setBackgroundAlpha(this, 1f);
        }
    }

    /**
     * ViewPager 适配器
     */
    public class InfoPagerAdapter extends FragmentPagerAdapter {
        @SuppressLint("WrongConstant")
        public InfoPagerAdapter(FragmentManager fm) {
            // With this behaviour only the fragment on screen reaches the resumed state; the other
            // one is held at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // When the FragmentManager already holds a fragment for this position, for example
            // after the activity is recreated, super returns that fragment instead of calling
            // getItem. Writing it back into the array keeps getItem and refreshCurrentPage pointed
            // at live instances.
            tabFragments[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
