/*
 * Hosts two tabs in the rank_main container and swaps between one OpenClassFragment and one
 * LookBackFragment, both created with the activity. initData shows the first tab's fragment.
 * onViewClicked handles a tap on either tab: it shows that tab's underline, colors its label
 * dataApp and the other huisu, and replaces the container's fragment through FragmentUtil. The
 * back button finishes the activity.
 */
package cn.evnono.edu.activity.course.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.fragment.live.open.LookBackFragment;
import cn.evnono.edu.fragment.live.open.OpenClassFragment;
import util.FragmentUtil;

public class OpenLiveClassActivity extends BaseActivity {

    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.tv_zhaosheng)
    TextView tv_zhaosheng;
    @BindView(R.id.tv_xiaozu)
    TextView tv_xiaozu;
    @BindView(R.id.view_LineZhaoSheng)
    View view_LineZhaoSheng;
    @BindView(R.id.view_LineXiaoZu)
    View view_LineXiaoZu;
    @BindView(R.id.rank_main)
    FrameLayout rankMain;

    /**
     * Both fragments are created once per activity and reused on every tab switch, not rebuilt on
     * each tap.
     */
    OpenClassFragment openClassFragment = new OpenClassFragment();
    LookBackFragment lookBackFragment = new LookBackFragment();


    @Override
    public int getActivityLayoutId() {
        return (R.layout.activity_live_open_class);
    }

    @Override
    protected void initView() {

        toolbarTitles.setText("公开课");
    }

    @Override
    protected void initData() {

        //招生默认选中
        FragmentUtil.replaceFragment(getSupportFragmentManager(), openClassFragment, R.id.rank_main);
    }

    @OnClick({R.id.im_back, R.id.tv_zhaosheng, R.id.tv_xiaozu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zhaosheng:
                //招生
                view_LineZhaoSheng.setVisibility(View.VISIBLE);
                view_LineXiaoZu.setVisibility(View.GONE);
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.dataApp));
                tv_xiaozu.setTextColor(getResources().getColor(R.color.huisu));
                // The same openClassFragment instance that initData placed goes back into
                // rank_main.
                FragmentUtil.replaceFragment(getSupportFragmentManager(), openClassFragment, R.id.rank_main);

                break;
            case R.id.tv_xiaozu:
                view_LineXiaoZu.setVisibility(View.VISIBLE);
                view_LineZhaoSheng.setVisibility(View.GONE);
                tv_xiaozu.setTextColor(getResources().getColor(R.color.dataApp));
                tv_zhaosheng.setTextColor(getResources().getColor(R.color.huisu));
                FragmentUtil.replaceFragment(getSupportFragmentManager(), lookBackFragment, R.id.rank_main);
                break;
            // im_back has no bound field and is handled only through this click case.
            case R.id.im_back:
                finish();
                break;
        }
    }
}
