/*
 * Hosts two playback tabs in the rank_main container: PlaybackTimeFragment, shown first, and
 * PlaybackCourseNewFragment. A tab click restyles both labels (theme color and 16sp for the chosen
 * one, normal color and 14sp for the other), swaps the child through FragmentUtil.switchFragment
 * on the child fragment manager, and then asks the newly shown child to reload.
 * refreshChildFragments asks each visible child whose view is attached to reload in the same way.
 */
package cn.evnono.edu.fragment.live.streaming;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseFragment;

import com.bokecc.vod.R;

import util.FragmentUtil;

/**
 * 回放
 */
public class PlaybackFragment extends BaseFragment {

    public String firstParam;
    public String secondParam;

    @BindView(R.id.tv_zhaosheng)
    TextView tvZhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tvXiaozu;
    @BindView(R.id.re_tab)
    LinearLayout reTab;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;

    /**
     * Both children are created once with this fragment and reused on every tab switch, so state
     * such as dataLoaded and projectId survives switching.
     */
    public PlaybackTimeFragment timeFragment = new PlaybackTimeFragment();
    public PlaybackCourseNewFragment courseFragment = new PlaybackCourseNewFragment();
    /**
     * Gate for onResume. refreshChildFragments increments it on each call.
     */
    public int resumeCount = 0;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.playback_fragment;
    }

    @Override
    public void initData() {
        // Starts on the time tab and leaves the label styling as the layout defines it.
        FragmentUtil.switchFragment(getChildFragmentManager(), timeFragment, R.id.rank_main);
    }

    @Override
    public void initView(View view) {

    }

    @OnClick({R.id.tv_xiaozu, R.id.tv_zhaosheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xiaozu:
                tvXiaozu.setTextColor(getResources().getColor(R.color.theme));
                tvZhaosheng.setTextColor(getResources().getColor(R.color.normal_text));
                tvXiaozu.setTextSize(16);
                tvZhaosheng.setTextSize(14);
                FragmentUtil.switchFragment(getChildFragmentManager(), courseFragment, R.id.rank_main);
                // Called right after the switch. The 100 ms delay and readiness check in
                // scheduleReloadIfVisible move the reload to the child's own onResume if it is not
                // yet visible and resumed.
                courseFragment.scheduleReloadIfVisible();
                break;
            case R.id.tv_zhaosheng:
                tvZhaosheng.setTextColor(getResources().getColor(R.color.theme));
                tvXiaozu.setTextColor(getResources().getColor(R.color.normal_text));
                tvZhaosheng.setTextSize(16);
                tvXiaozu.setTextSize(14);
                FragmentUtil.switchFragment(getChildFragmentManager(), timeFragment, R.id.rank_main);
                timeFragment.reloadWhenVisible();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The child refresh runs only while resumeCount is above zero.
        if (resumeCount > 0) {
            refreshChildFragments();
        }
    }

    public void refreshChildFragments() {
        // The counter goes up before the checks, so a call while detached still advances it.
        resumeCount++;
        if (!isAdded() || isDetached() || getActivity() == null) {
            return;
        }
        if (getChildFragmentManager().getFragments() == null) {
            return;
        }
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment == null || !fragment.isVisible()) {
                continue;
            }
            // Skips children whose view is not attached to a parent, so only the tab on screen
            // reloads.
            if (fragment.getView() == null || fragment.getView().getParent() == null) {
                continue;
            }
            if (fragment instanceof PlaybackTimeFragment) {
                ((PlaybackTimeFragment) fragment).reloadWhenVisible();
            } else if (fragment instanceof PlaybackCourseNewFragment) {
                ((PlaybackCourseNewFragment) fragment).scheduleReloadIfVisible();
            }
        }
    }
}
