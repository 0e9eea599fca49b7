/*
 * Shows a wrong-question screen with two tabs, each backed by a WrongTabFragment in a
 * NoScrollViewPager, plus today's and total wrong counts and a checkbox whose state is saved
 * through the server. initView builds tab headers and pages in step, so header index i matches
 * page i, and wires the checkbox to send its new state. initData starts the count and state
 * requests through WrongQuestionRequest. onDataLoaded picks a branch by response type to set the
 * checkbox, undo a rejected change, or fill the counts and enable the two entries into
 * DoWrongExActivity.
 */
package cn.evnono.edu.activity.subject;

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

import cn.evnono.edu.R;
import cn.evnono.edu.request.subject.WrongQuestionRequest;
import cn.evnono.edu.adapter.subject.WrongPagerAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.WrongNumBean;
import cn.evnono.edu.bean.topic.WrongSetStateBean;
import cn.evnono.edu.bean.topic.WrongStateBean;
import cn.evnono.edu.fragment.subject.WrongTabFragment;
import app.util.SharedPrefs;
import cn.evnono.edu.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wrong1Activity extends BaseActivity {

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
     * One header and one WrongTabFragment are built per title, in array order.
     */
    String[] tabTitles = {"章节练习", "试卷（历年真题、模拟试题）"};
    private WrongQuestionRequest wrongQuestionRequest;
    /**
     * Read once in initView and appended to the content string passed to DoWrongExActivity.
     */
    private String token;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wrong1;
    }

    @Override
    protected void initView() {
        toolbar_titles.setText("错题练习");
        token = SharedPrefs.getInstance(this).getString(Constants.token);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(new WrongTabFragment().setMode(i));
            View viewByResId = LayoutInflater.from(this).inflate(R.layout.item_wrong_tab_index, null, false);
            ll_wrong_tab.addView(viewByResId);
            ((TextView) viewByResId.findViewById(R.id.tv_wrong_tab_index)).setText(tabTitles[i]);
            // The tag holds the header's index; the click handler reads it back to pick the page
            // and the indicator.
            viewByResId.setTag(i);
            View view_wrong_tab_index = viewByResId.findViewById(R.id.view_wrong_tab_index);
            // Only the first indicator starts visible, matching the pager's initial page 0.
            if (i==0){
                view_wrong_tab_index.setVisibility(View.VISIBLE);
            }else {
                view_wrong_tab_index.setVisibility(View.INVISIBLE);
            }
            viewByResId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer tag = (Integer) viewByResId.getTag();
                    vp_wrong.setCurrentItem(tag);
                    // Shows only the indicator whose index equals the tag; the others use
                    // INVISIBLE so the header height stays the same.
                    for (int i1 = 0; i1 < ll_wrong_tab.getChildCount(); i1++) {
                        View v1 = ll_wrong_tab.getChildAt(i1);
                        View view_wrong_tab_index = v1.findViewById(R.id.view_wrong_tab_index);
                        if (tag == i1){
                            view_wrong_tab_index.setVisibility(View.VISIBLE);
                        }else {
                            view_wrong_tab_index.setVisibility(View.INVISIBLE);

                        }
                    }
                    onTabClicked(v);
                }
            });
        }
        WrongPagerAdapter mPagerAdapter = new WrongPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);

        vp_wrong.setAdapter(mPagerAdapter);
        cb_wrong_top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 只处理用户点击引起的变化
                if (!buttonView.isPressed())return;
                // setChecked calls in onDataLoaded also fire this listener, and the isPressed
                // guard skips them, so loading or reverting the state sends nothing; status is 1
                // when checked, 0 when not.
                Map<String,Object> params = new HashMap<>();
                params.put("status",cb_wrong_top.isChecked()?1:0);
                wrongQuestionRequest.setWrongState(returnToken(Wrong1Activity.this),params);
            }
        });
    }

    @Override
    protected void initData() {
        wrongQuestionRequest = new WrongQuestionRequest(this);
        // Each response is handled by its own type branch in onDataLoaded.
        wrongQuestionRequest.loadWrongCount(returnToken(this));
        wrongQuestionRequest.loadWrongState(returnToken(this));
    }

    // 将点击的标签滚动到可见区域中间
    public void onTabClicked(View v) {
        // Scrolls so the tab's center sits at the strip's center: with scrollX 100, left 400,
        // strip width 300 and tab width 120, indicateMove is 400-100-150+60 = 210, so the target
        // is 310.
        int mScrollX = hsv_wrong_tab.getScrollX();
        int newScrollX = v.getLeft();
        int indicateMove = newScrollX - mScrollX - hsv_wrong_tab.getWidth()/2 + v.getWidth()/2;
        hsv_wrong_tab.smoothScrollTo(mScrollX+indicateMove,0);
    }

    public void onDataLoaded(Object t) {
        if (t instanceof WrongStateBean){
            WrongStateBean wrongStateBean = (WrongStateBean) t;
            // Only a code-0 response changes the checkbox: data 1 checks it, any other value
            // unchecks it.
            if (wrongStateBean.getCode()==0){
                if (wrongStateBean.getData()==1){
                    cb_wrong_top.setChecked(true);
                }else {
                    cb_wrong_top.setChecked(false);
                }
            }
        }else if (t instanceof  WrongSetStateBean){
            WrongSetStateBean wrongSetStateBean = (WrongSetStateBean) t;
            // A failed save flips the checkbox back; this change is not a press, so it sends no
            // new request.
            if (wrongSetStateBean.getCode()!=0){
                cb_wrong_top.setChecked(!cb_wrong_top.isChecked());
            }
        }else if (t instanceof WrongNumBean){
            WrongNumBean wrongNumBean = (WrongNumBean) t;
            if (wrongNumBean.getCode()==0){
                WrongNumBean.Data data = wrongNumBean.getData();
                tv_wrong_all.setText(data.getTotal());
                tv_wrong_today.setText(data.getDay());
                // The two entries become clickable only after the counts load with code 0.
                ll_wrong_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(Wrong1Activity.this,DoWrongExActivity.class);
                        // The content string starts with "&" and differs between the two entries
                        // only in is_today: true here, false for all questions.
                        intent.putExtra("content","&is_today="+"true"+"&style="+"5"
                                +"&errType="+"1"
                                +"&is_see="+"0"
                                +"&token="+token);
                        startActivity(intent);
                    }
                });
                ll_wrong_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(Wrong1Activity.this,DoWrongExActivity.class);
                        intent.putExtra("content","&is_today="+"false"+"&style="+"5"
                                +"&errType="+"1"
                                +"&is_see="+"0"
                                +"&token="+token);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    public void onError(String message) {

    }
}
