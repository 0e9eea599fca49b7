/*
 * Serves a fixed, caller-supplied list of fragments as ViewPager2 pages, one page per list entry.
 */
package cn.evnono.edu.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class HomeFragmentAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public HomeFragmentAdapter(List<Fragment> fragments, @NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position maps straight to the list index, so the list order is the page order.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
