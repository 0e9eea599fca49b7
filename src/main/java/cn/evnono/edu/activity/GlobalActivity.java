/*
 * Hosts one of two fragments under a white toolbar, chosen by the integer "type" extra of the
 * launching intent. GlobalActivity_ViewBinding fills the annotated view fields from the inflated
 * layout, so initView relies on that binding having run first. Type 1 adds a LiveHomeFragment
 * built from the "mParam1" and "mParam2" extras, and type 2 adds a CourseFragment. Any other value
 * closes the screen at once.
 */
package cn.evnono.edu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.fragment.course.CourseFragment;
import cn.evnono.edu.fragment.live.streaming.LiveHomeFragment;

import com.bokecc.vod.R;

public class GlobalActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_global;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The back button only closes this activity; there is no confirmation step.
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_toolbar.setBackgroundColor(ContextCompat.getColor(GlobalActivity.this, R.color.withe));
        toolbarTitle.setTextColor(ContextCompat.getColor(GlobalActivity.this, R.color.black));
        // A missing "type" extra reads as 0, which takes the final branch and finishes the
        // activity.
        int mParam3 = getIntent().getIntExtra("type",0);
        if (mParam3 == 1){
            String mParam1 = getIntent().getStringExtra("mParam1");
            String mParam2 = getIntent().getStringExtra("mParam2");
            // In both branches the "mParam1" extra doubles as the toolbar title.
            toolbarTitle.setText(mParam1);
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            LiveHomeFragment fragment=new LiveHomeFragment();
            fragment=LiveHomeFragment.newInstance(mParam1,mParam2);
            // add places the fragment into the containers view without replacing anything there.
            // commit only schedules the transaction, so the fragment attaches after initView
            // returns.
            transaction.add(R.id.containers, fragment);
            transaction.commit();
        }else if (mParam3 == 2){
            String mParam1 = getIntent().getStringExtra("mParam1");
            String mParam2 = getIntent().getStringExtra("mParam2");
            toolbarTitle.setText(mParam1);
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            CourseFragment fragment=new CourseFragment();
            // Unlike type 1, this fragment gets no arguments, so "mParam2" is read above but never
            // passed on.
            transaction.add(R.id.containers, fragment);
            transaction.commit();
        }else {
            finish();
        }

    }

}
