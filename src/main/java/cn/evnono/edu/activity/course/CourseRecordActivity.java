package cn.evnono.edu.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.fragment.course.CourseHistoryFragment;
import cn.evnono.edu.fragment.course.CourseTrackFragment;

import util.FragmentUtil;

public class CourseRecordActivity extends BaseActivity {
    @BindView(2131297994)
    TextView tvHistory;
    @BindView(2131297995)
    TextView tvLine;
    @BindView(2131298433)
    ImageView viewHistory;
    @BindView(2131298434)
    ImageView viewLine;
    @BindView(2131296870)
    RelativeLayout ivBack;
    @BindView(2131296875)
    ImageView imgNet;
    @BindView(2131297849)
    TextView textOne;
    @BindView(2131297851)
    TextView textTwo;
    @BindView(2131297564)
    TextView retry;
    @BindView(2131297379)
    LinearLayout netLin;
    @BindView(2131297880)
    TextView toolbarTitles;

    public CourseHistoryFragment courseHistoryFragment = new CourseHistoryFragment();
    public CourseTrackFragment courseTrackFragment = new CourseTrackFragment();

    @Override
    public int getActivityLayoutId() {
        return 2131492907;
    }

    @Override
    public void initData() {
        // The history fragment is shown first. Both tab handlers switch into this same container
        // id.
        FragmentUtil.switchFragment(getSupportFragmentManager(), courseHistoryFragment, 2131296731);
        loadData();
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows the loading state before calling loadData again.
                showLoading();
                // 重试逻辑
                loadData();
            }
        });
    }

    public void loadData() {

    }

    @Override
    public void initView() {
        toolbarTitles.setText("学习记录");
    }

    @OnClick({2131297994, 2131297995, 2131296870})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131297994:
                // Each tab shows its own indicator, hides the other one and swaps the two text
                // colours. The two branches must stay mirror images of each other.
                viewHistory.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                tvHistory.setTextColor(getResources().getColor(2131099687));
                tvLine.setTextColor(getResources().getColor(2131099966));
                // The fragments are held as fields, so switching tabs reuses the same instances
                // rather than creating new ones.
                FragmentUtil.switchFragment(getSupportFragmentManager(), courseHistoryFragment, 2131296731);
                break;
            case 2131297995:
                viewLine.setVisibility(View.VISIBLE);
                viewHistory.setVisibility(View.GONE);
                tvLine.setTextColor(getResources().getColor(2131099687));
                tvHistory.setTextColor(getResources().getColor(2131099966));
                FragmentUtil.switchFragment(getSupportFragmentManager(), courseTrackFragment, 2131296731);
                break;
            case 2131296870:
                finish();
                break;
        }
    }
}
