/*
 * Hosts the live tab pages: a header with two tab labels and a pager whose first page is
 * LiveFragment and whose second is PlaybackFragment. A tab click or a swipe ends in
 * updateTabStyle, which restyles the labels and moves the pager. Selecting the second page also
 * refreshes the playback page's child fragments. TabFragmentPagerAdapter keeps its pages array
 * pointing at the fragments the pager actually shows, so onPageSelected and refreshLiveTab act on
 * the shown instances.
 */
package cn.evnono.edu.fragment.live.streaming;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.evnono.edu.activity.live.OpenLiveClassActivity;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.view.NoScrollViewPager;

import com.bokecc.vod.R;

//直播课的根fragment
public class LiveHomeFragment extends BaseFragment {
    @BindView(R.id.tv_live_home_live)
    TextView tvLiveHomeLive;
    @BindView(R.id.rl_live_home_live)
    RelativeLayout rlLiveHomeLive;
    @BindView(R.id.tv_live_home_back)
    TextView tvLiveHomeBack;
    @BindView(R.id.rl_live_home_back)
    RelativeLayout rlLiveHomeBack;
    @BindView(R.id.ll_live_open_class)
    LinearLayout liveOpenClassrl;
    @BindView(R.id.tvOtherInfoSecondCommitTF)
    TextView tvOtherInfoSecondCommitTF;
    @BindView(R.id.vp_live_home)
    NoScrollViewPager viewpager;


    /**
     * Its length sets the pager's page count, so it must match the number of pages the adapter
     * creates.
     */
    public static String[] titles = new String[]{"直播预告", "直播回放"};


    public LiveHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Pager positions; the tab handlers and updateTabStyle use LIVE_TAB and REPLAY_TAB.
     */
    public final int LIVE_TAB = 0;
    public final int REPLAY_TAB = 1;
    public final int OTHER_TAB = 2;

    public int currentTab = LIVE_TAB;

    /**
     * Records the replay tab and lets updateTabStyle switch the pager.
     */
    private void onBackTabClick(View v) {
        currentTab = REPLAY_TAB;
        updateTabStyle(REPLAY_TAB);
    }

    private void onLiveTabClick(View v) {
        currentTab = LIVE_TAB;
        updateTabStyle(LIVE_TAB);
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String param1;
    public String param2;

    /**
     * Stores both strings in the arguments bundle so they survive recreation and are read back in
     * onCreate.
     */
    public static LiveHomeFragment newInstance(String param1, String param2) {
        LiveHomeFragment fragment = new LiveHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_home;
    }

    @Override
    public void initData() {
        rlLiveHomeBack.setOnClickListener(this::onBackTabClick);
        rlLiveHomeLive.setOnClickListener(this::onLiveTabClick);
        // Opens OpenLiveClassActivity through BaseFragment's goTo.
        liveOpenClassrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(OpenLiveClassActivity.class);
            }
        });
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.setHorizontalScrollBarEnabled(false);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // 滑动到直播回放页要刷新回放页内容
                if (position == 0) {
                    updateTabStyle(0);
                } else if (position == 1) {
                    updateTabStyle(1);
                    Fragment fragment = pagerAdapter.pages[1];
                    if (fragment instanceof PlaybackFragment) {
                        ((PlaybackFragment) fragment).refreshChildFragments();
                    }
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    @Override
    public void initView(View inflate) {
    }


    /**
     * Static, so it is shared by every LiveHomeFragment. TabFragmentPagerAdapter's constructor
     * sets it to the adapter's pages, which its instantiateItem then updates; onPageSelected and
     * refreshLiveTab read the adapter's own pages.
     */
    public static Fragment[] fragments;

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        private final Fragment[] pages;

        /**
         * Creates both pages up front. getItem returns these, and instantiateItem may later swap
         * in instances the FragmentManager already holds.
         */
        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            LiveHomeFragment.fragments = pages = new Fragment[]//不同页面
                    {
                            new LiveFragment(),
                            new PlaybackFragment(),
                    };

        }


        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment restored by the FragmentManager instead of the
            // one from getItem. Storing it keeps pages[position] pointing at the shown instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pages[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


    }

    public TabFragmentPagerAdapter pagerAdapter;

    /**
     * The selected label is dark at size 20 and the other grey at 18; any tab other than 0 or 1
     * does nothing. The viewpager null check lets it run before binding.
     */
    public final void updateTabStyle(int tab) {
        if (tab == 0) {
            tvLiveHomeLive.setTextColor(getResources().getColor(R.color.color_333333));
            tvLiveHomeBack.setTextColor(getResources().getColor(R.color.rbg_999999));
            tvLiveHomeLive.setTextSize(20);
            tvLiveHomeBack.setTextSize(18);
            if (viewpager != null) {
                viewpager.setCurrentItem(LIVE_TAB);
            }
        } else if (tab == 1) {
            tvLiveHomeLive.setTextColor(getResources().getColor(R.color.rbg_999999));
            tvLiveHomeBack.setTextColor(getResources().getColor(R.color.color_333333));
            tvLiveHomeBack.setTextSize(20);
            tvLiveHomeLive.setTextSize(18);
            if (viewpager != null) {
                viewpager.setCurrentItem(REPLAY_TAB);
            }
        }
    }

    /**
     * Reloads LiveFragment only while the first page is shown; otherwise nothing happens.
     */
    public void refreshLiveTab() {
        if (viewpager.getCurrentItem() == 0) {
            Fragment fragment = pagerAdapter.pages[0];
            if (fragment instanceof LiveFragment) {
                ((LiveFragment) fragment).reload();
            }
        }
    }


}
