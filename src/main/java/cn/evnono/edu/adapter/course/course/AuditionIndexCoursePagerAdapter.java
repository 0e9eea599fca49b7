/*
 * Backs a ViewPager with fragments supplied by the caller, titling each page with the name of the
 * bean at the same index. The page count comes from beans, so fragments needs at least as many
 * entries as beans.
 */
package cn.evnono.edu.adapter.course.course;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.evnono.edu.bean.course.IndexAuditionBean;

import java.util.List;

public class AuditionIndexCoursePagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public List<IndexAuditionBean.DataBean> beans;


    public AuditionIndexCoursePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<IndexAuditionBean.DataBean> beans) {
        super(fm);
        this.fragments = fragments;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return beans.get(position).getName();
    }

    /**
     * Returning null gives the ViewPager no saved page state from this adapter to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
