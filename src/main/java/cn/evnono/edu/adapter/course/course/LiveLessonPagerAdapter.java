/*
 * Pages a list of fragments under matching tab titles, one page per title, resuming only the page
 * currently shown.
 */
package cn.evnono.edu.adapter.course.course;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LiveLessonPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public String[] titles;

    @SuppressLint("WrongConstant")
    public LiveLessonPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT caps off-screen pages at STARTED, so only the
        // visible page reaches RESUMED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }
    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least titles.length entries or
        // getItem throws.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);


    }
    /**
     * A hashCode id plus POSITION_NONE below means a page whose fragment object was replaced gets
     * a new id, and so a new fragment tag, instead of FragmentPagerAdapter reusing the cached
     * fragment after notifyDataSetChanged.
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
