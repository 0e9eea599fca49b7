/*
 * Pages a list of fragments under matching titles, one page per title.
 */
package cn.evnono.edu.adapter.course.course.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DownloadCoursePagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public String[] titles;

    public DownloadCoursePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // The one-argument constructor keeps FragmentPagerAdapter's default behavior instead of
        // resuming only the visible page.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
    @Override
    public int getCount() {
        // fragments must hold at least titles.length entries, or getItem throws for the last
        // pages.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);


    }
    /**
     * A hashCode id plus POSITION_NONE means a page whose fragment object changed is recreated
     * under a new tag after notifyDataSetChanged.
     */
    @Override
    public long getItemId(int position) {
        // 以fragment的hashCode作为id
        return fragments.get(position).hashCode();
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
