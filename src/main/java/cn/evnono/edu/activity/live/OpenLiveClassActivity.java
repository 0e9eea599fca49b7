/*
 * Full-screen screen that shows one of two fragments in the rank_main container, switched by the
 * tv_zhaosheng and tv_xiaozu labels. initData shows liveFragment first. onViewClicked restyles the
 * tapped label, dims the other and replaces the container with liveFragment or backFragment, while
 * the back id closes the activity. Both fragments are created once with the activity, and the same
 * instances are reused on every switch.
 */
package cn.evnono.edu.activity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.fragment.live.open.LiveOpenBackFragment;
import cn.evnono.edu.fragment.live.open.LiveOpenLiveFragment;

import util.FragmentUtil;

public class OpenLiveClassActivity extends BaseActivity {
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;
    public LiveOpenLiveFragment liveFragment = new LiveOpenLiveFragment();
    public LiveOpenBackFragment backFragment = new LiveOpenBackFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied ahead of super.onCreate, so the flag is already set while the base class runs
        // its creation steps.
        setFullScreen(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_opentlive_class;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The first label's fragment is shown at start without a tap; this call does not restyle
        // either label.
        FragmentUtil.replaceFragment(getSupportFragmentManager(), liveFragment, R.id.rank_main);
    }
    @OnClick({R.id.back, R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_zhaosheng:
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.text_color1));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.app_black));
                // setTextSize without a unit uses sp, so this gives the same 20sp/18sp pair that
                // LiveLessonActivity sets explicitly.
                tv_zhaosheng.setTextSize(20);
                tv_xiaozu.setTextSize(18);
                FragmentUtil.replaceFragment(getSupportFragmentManager(), liveFragment, R.id.rank_main);
                break;
            case R.id.tv_xiaozu:
                tv_xiaozu.setTextColor(getResources().getColor(R.color.text_color1));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.app_black));
                tv_xiaozu.setTextSize(20);
                tv_zhaosheng.setTextSize(18);
                FragmentUtil.replaceFragment(getSupportFragmentManager(), backFragment, R.id.rank_main);
                break;
        }
    }
}
