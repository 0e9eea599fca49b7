/*
 * Shows the wrong-answer practice screen: counts of today's and of all wrong answers, a switch
 * kept on the server, and a pager with one ExercisesWrongTabFragment per tab title. initView reads
 * the project id and token from shared preferences and builds the tabs. onResume asks
 * WrongExercisesPresenter for the switch state and the error counts. Each reply comes back to
 * onWrongResult, which tells replies apart by bean type. Tapping a count opens
 * DoExercisesWrongActivity with a query-style content string.
 */
package cn.evnono.edu.activity.exercises;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.evnono.edu.activity.exercises.dos.DoExercisesWrongActivity;
import cn.evnono.edu.adapter.exercises.ExercisesWrongPagerAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.WrongNumBean;
import cn.evnono.edu.bean.topic.WrongSetStateBean;
import cn.evnono.edu.bean.topic.WrongStateBean;
import cn.evnono.edu.fragment.exercises.ExercisesWrongTabFragment;
import cn.evnono.edu.view.NoScrollViewPager;

import com.bokecc.vod.R;

import app.util.SharedPrefs;

import presenter.exercises.WrongExercisesPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExercisesWrongActivity extends BaseActivity {

    /**
     * Each title yields one tab view and one fragment at the same index, so the array length sets
     * both the tab count and the pager size.
     */
    public String[] tabTitles={"章节练习","试卷（历年真题、模拟试卷）"};
    @BindView(R.id.toolbar_titles)
    TextView toolbar_titles;
    @BindView(R.id.im_back)
    RelativeLayout im_back;
    @BindView(R.id.cb_wrong_top)
    CheckBox cb_wrong_top;
    @BindView(R.id.tv_wrong_today)
    TextView tv_wrong_today;
    @BindView(R.id.tv_wrong_all)
    TextView tv_wrong_all;
    @BindView(R.id.ll_wrong_tab)
    LinearLayout ll_wrong_tab;
    @BindView(R.id.ll_wrong_all)
    LinearLayout ll_wrong_all;
    @BindView(R.id.ll_wrong_today)
    LinearLayout ll_wrong_today;
    @BindView(R.id.vp_wrong)
    NoScrollViewPager vp_wrong;
    @BindView(R.id.hsv_wrong_tab)
    HorizontalScrollView hsv_wrong_tab;

    /**
     * Set in initView and used by the click handlers' content strings; onResume reads the project
     * id from preferences again instead.
     */
    public int projectId;
    public String token;
    public WrongExercisesPresenter presenter;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_exercises_wrong;
    }

    public void onMessage(String msg) {
    }

    /**
     * A WrongStateBean with code 0 sets the checkbox from the server: 1 checks it, anything else
     * unchecks it. A failed WrongSetStateBean flips the box back, undoing the user's change. A
     * WrongNumBean with code 0 fills both counts and installs the click handlers, so the count
     * rows do nothing until the first such reply.
     */
    public void onWrongResult(Object object){
        if(object instanceof WrongStateBean){
            WrongStateBean stateBean = (WrongStateBean) object;
            if(stateBean.getCode()==0){
               if(stateBean.getData()==1){
                   cb_wrong_top.setChecked(true);
               }else{
                   cb_wrong_top.setChecked(false);
               }
            }
        }else if(object instanceof WrongSetStateBean){
            WrongSetStateBean wrongSetStateBean= (WrongSetStateBean) object;
            if(wrongSetStateBean.getCode()!=0){
                cb_wrong_top.setChecked(!cb_wrong_top.isChecked());
            }
        }else if(object instanceof WrongNumBean){
            WrongNumBean wrongNumBean= (WrongNumBean) object;
            if(wrongNumBean.getCode()==0){
                WrongNumBean.Data data = wrongNumBean.getData();
                tv_wrong_all.setText(data.getTotal());
                tv_wrong_today.setText(data.getDay());
                ll_wrong_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ExercisesWrongActivity.this, DoExercisesWrongActivity.class);
                        // The two handlers differ only in is_today, true here for today's wrong
                        // answers and false for all of them; pid and token come last, from the
                        // fields set in initView.
                        String content="&is_today=true&t_dotype=3&errType=1&is_see=0&do_at=0&pid="+getProjectId(ExercisesWrongActivity.this)+"&token="+getToken(ExercisesWrongActivity.this);
                        intent.putExtra("content",content);
                        startActivity(intent);
                    }
                });
                ll_wrong_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ExercisesWrongActivity.this, DoExercisesWrongActivity.class);
                        String content="&is_today=false&t_dotype=3&errType=1&is_see=0&do_at=0&pid="+getProjectId(ExercisesWrongActivity.this)+"&token="+getToken(ExercisesWrongActivity.this);
                        intent.putExtra("content",content);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    public static WrongExercisesPresenter getPresenter(ExercisesWrongActivity exercisesWrongActivity) {
        return exercisesWrongActivity.presenter;
    }

    public static int getProjectId(ExercisesWrongActivity exercisesWrongActivity) {
        return exercisesWrongActivity.projectId;
    }

    public static String getToken(ExercisesWrongActivity exercisesWrongActivity) {
        return exercisesWrongActivity.token;
    }

    @Override
    public void initData() {
        presenter = new WrongExercisesPresenter(this);
    }

    @Override
    public void initView() {
        toolbar_titles.setText("错题练习");
        projectId= SharedPrefs.getInstance(this).getInt(Constants.projectId);
        token=SharedPrefs.getInstance(this).getString(Constants.token);
        im_back.setOnClickListener((e)->{
            finish();
        });

        //初始化ViewPager
        List<Fragment> fragmentList=new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // configure receives the tab index and project id, so fragment i matches tab i and the
            // pager position selected when that tab is tapped.
            Fragment fragment = new ExercisesWrongTabFragment().configure(i,projectId);
            fragmentList.add(fragment);
            final View tab = LayoutInflater.from(this).inflate(R.layout.tabview_wrong, null, false);
            ll_wrong_tab.addView(tab);
            TextView tv_title =tab.findViewById(R.id.tv_tabview_wrong);
            tv_title.setText(tabTitles[i]);
            // The index is stored as a tag so the click handler below can read the tab's position
            // from the view.
            tab.setTag(i);
            View indicator=tab.findViewById(R.id.indicator_wrong);
            // Only the first tab's indicator starts visible, matching the pager's initial page 0.
            if(i==0){
                indicator.setVisibility(View.VISIBLE);
            }else {
                indicator.setVisibility(View.INVISIBLE);
            }
            tab.setOnClickListener((e)->{
                Integer i1 =(Integer) tab.getTag();
                vp_wrong.setCurrentItem(i1);
                // Walks every tab and shows only the indicator whose index matches the tapped tab,
                // hiding the rest.
                for(int j=0;j<ll_wrong_tab.getChildCount();j++){
                    View tempIndicator = ll_wrong_tab.getChildAt(j).findViewById(R.id.indicator_wrong);
                    if (i1 == j) {
                        tempIndicator.setVisibility(View.VISIBLE);
                    } else {
                        tempIndicator.setVisibility(View.INVISIBLE);
                    }
                }
                onTabClicked(e);
            });
        }

        ExercisesWrongPagerAdapter adapter=new ExercisesWrongPagerAdapter(getSupportFragmentManager(),fragmentList,tabTitles);
        vp_wrong.setAdapter(adapter);

        // isPressed is true only when the user's touch caused the change. Programmatic setChecked
        // calls from onWrongResult are therefore ignored here, so restoring or reverting the box
        // never sends another request. The new state is sent as status 1 or 0.
        cb_wrong_top.setOnCheckedChangeListener((v,isChecked)->{
                if(!v.isPressed()){
                    return;
                }
                Map<String,Object> params=new HashMap<>();
                params.put("status",cb_wrong_top.isChecked()?1:0);
                getPresenter(this).modifyWrongMode(returnToken(this),params);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on each resume, so the switch and the counts reflect changes made on
        // other screens.
        presenter.loadWrongMode(returnToken(this));
        HashMap<String,Object> params=new HashMap<>();
        params.put("project_id",SharedPrefs.getInstance(this).getInt(Constants.projectId));
        presenter.loadErrorCount(returnToken(this),params);
    }

    /**
     * Scrolls the tab strip so the tapped tab sits in the middle. For example, left 400, width 200
     * and a strip 720 wide give 400 - 360 + 100 = 140. HorizontalScrollView clamps the target to
     * its scroll range, so tabs near the edges scroll only as far as possible.
     */
    public void onTabClicked(View view) {
        int tabLeft = view.getLeft();
        int tabWidth = view.getWidth();
        int screenWidth = hsv_wrong_tab.getWidth();
        int smoothScrollTo = tabLeft - screenWidth / 2 + tabWidth / 2;
        hsv_wrong_tab.smoothScrollTo(smoothScrollTo, 0);
    }
}
