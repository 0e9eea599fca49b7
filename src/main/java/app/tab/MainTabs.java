/*
 * Supplies four parallel arrays describing the bottom tabs: fragments, normal icons, active icons
 * and titles, where index i in each belongs to the same tab.
 */
package app.tab;

import androidx.fragment.app.Fragment;

import cn.evnono.edu.R;
import cn.evnono.edu.fragment.course.CourseFragment;
import cn.evnono.edu.fragment.exercises.ExercisesFragment;
import cn.evnono.edu.fragment.home.IndexFragment;
import cn.evnono.edu.fragment.live.streaming.LiveHomeFragment;
import cn.evnono.edu.fragment.my.MyFragment;

/**
 * 获取相关的tab项信息
 */
public class MainTabs {

    /**
     * 获取tab切换页
     */
    public static Fragment[] createFragments() {
        // Each call builds new fragment instances; the order here fixes each tab's index, from
        // IndexFragment at 0 to MyFragment at 4.
        return new Fragment[]{
                new IndexFragment(),
                new CourseFragment(),
                new ExercisesFragment(),
                new LiveHomeFragment(),
                new MyFragment()
        };
    }

    /**
     * 获取未选中的ic
     */
    public static int[] getIconsNormal() {
        // Five entries in the fragment order; getIconsActive keeps the same order so that one
        // index selects both states of a tab's icon.
        return new int[]{
                R.drawable.icon_tab_home_nor,
                R.drawable.icon_tab_course_nor,
                R.drawable.icon_tab_exercises_nor,
                R.drawable.icon_tab_live_nor,
                R.drawable.icon_tab_mine_nor
        };
    }

    /**
     * 获取选中的ic
     */
    public static int[] getIconsActive() {
        return new int[]{
                R.drawable.icon_tab_home_hot,
                R.drawable.icon_tab_course_hot,
                R.drawable.icon_tab_exercises_hot,
                R.drawable.icon_tab_live_hot,
                R.drawable.icon_tab_mine_hot
        };
    }

    /**
     * 获取tab栏的标题数组
     */
    public static String[] getTabTitles() {
        // The trailing comma adds no element, so the array still has five titles to line up with
        // the five fragments.
        return new String[]{
                "首页",
                "学习",
                "题库",
                "学堂",
                "我的",
        };
    }
}
