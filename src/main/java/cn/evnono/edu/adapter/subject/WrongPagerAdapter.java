/*
 * Feeds a view pager with a fixed list of fragments and a parallel array of tab titles. getCount
 * follows the titles array while getItem indexes the fragment list, so both must have the same
 * length.
 */
package cn.evnono.edu.adapter.subject;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class WrongPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
   private List<Fragment> fragments;

    public WrongPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments, String[] titles) {
        super(supportFragmentManager);
        this.fragments=fragments;
        this.titles=titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {

        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null hands the pager no saved state to restore for these fragments.
        return null;
    }
}
