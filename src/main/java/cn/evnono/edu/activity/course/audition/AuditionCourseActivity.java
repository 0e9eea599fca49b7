/*
 * Loads the trial-course categories for the pid given in the starting Intent and shows each one as
 * a tab in a horizontal strip, paired with an AuditionIndexCourseFragment page in a ViewPager.
 * initData reads the extras and sends the request through AuditionPresenter. showCourses,
 * showLoadError and showEmptyState turn a result into UI by swapping between the course area and a
 * shared placeholder panel. Tab taps and page swipes are kept in step by repainting every tab so
 * only the matching index looks selected, then scrolling that tab toward the centre.
 */
package cn.evnono.edu.activity.course.audition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.AuditionPresenter;

import cn.evnono.edu.adapter.course.course.AuditionIndexCoursePagerAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.IndexAuditionBean;
import cn.evnono.edu.fragment.course.audition.AuditionIndexCourseFragment;

import com.bokecc.vod.R;

import app.util.DensityUtils;
import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 试听课分类
 */

public class AuditionCourseActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.ll_course_audition_tab)
    LinearLayout llCourseAuditionTab;
    @BindView(R.id.course_audition_rl)
    LinearLayout courseAuditionRl;
    @BindView(R.id.hsv_course_audition_tab)
    HorizontalScrollView hsv_course_audition_tab;
    @BindView(R.id.vp_audition)
    ViewPager vp_audition;

    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.trial_retry)
    TextView trialRetry;

    /**
     * Created in initData with this activity and reused by the retry button, so requestCourses
     * must not run before initData.
     */
    public AuditionPresenter coursePresenter;

    /**
     * Read from the starting Intent, with 0 for a missing int extra and null for a missing name;
     * indexPid is the request's pid, and all three are passed to every fragment.
     */
    public int indexPid;
    public int turePid;
    public String indexPname;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_audition_list;
    }

    @Override
    public void initData() {
        // A missing "indexPid" extra is not rejected: it becomes 0 and is sent as pid 0.
        indexPid = getIntent().getIntExtra("indexPid",0);
        turePid = getIntent().getIntExtra("turePid",0);
        indexPname = getIntent().getStringExtra("indexPname");
        coursePresenter = new AuditionPresenter(this);
        requestCourses();
    }

    /**
     * Builds a request map whose only key is "pid", adds the token from returnToken, and is used
     * both at start-up and on retry.
     */
    private void requestCourses() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("pid",indexPid);
        coursePresenter.loadTrialBySid(returnToken(this),map);
    }

    @Override
    public void initView() {
        // The dial link is built here, up front, so that showEmptyState only has to make that line
        // visible.
        toolbarTitle.setText("试听课");
        showCallHint();

    }

    /**
     * Picks the placeholder wording and image from connectivity at the moment of the call, then
     * shows the retry button and hides the dial line, the opposite of showEmptyState.
     */
    public void showLoadError(String msg){
        dismissLoading();
        if(!NetworkUtils.isNetworkConnected(this)){
            courseAuditionNullTexta.setText("您的网络好像出现了点问题");
            courseAuditionNullTextc.setText("点击按钮再试一下吧!");
            courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        }else {
            courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.empty_error_icon));
            courseAuditionNullTexta.setText("数据加载失败");
            courseAuditionNullTextc.setText("请点击重试");
        }
        courseAuditionRl.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionNullTextb.setVisibility(View.GONE);
        trialRetry.setVisibility(View.VISIBLE);
    }

    /**
     * 显示没有课程
     */
    public void showEmptyState() {
        // Does not dismiss the loading indicator itself; its callers in showCourses have already
        // done so.
        courseAuditionRl.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.empty_trial_icon));
        courseAuditionNullTexta.setText("暂无试听课，可尝试切换项目");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }

    /**
     * A result that is not an IndexAuditionBean only dismisses loading; a non-zero code leads to
     * the error panel, and a null or empty list leads to the empty panel.
     */
    public void showCourses(Object data) {

        dismissLoading();

        if (data instanceof IndexAuditionBean) {

            IndexAuditionBean bean = (IndexAuditionBean) data;

            if (bean.getCode() == 0){

                courseAuditionNullRl.setVisibility(View.GONE);
                courseAuditionRl.setVisibility(View.VISIBLE);

                //获取分类数据
                List<IndexAuditionBean.DataBean> data1 = bean.getData();

                // Only a non-null, non-empty category list builds tabs; anything else falls
                // through to showEmptyState.
                if (data1 != null && data1.size()>0){
                    //如果请求数据成功 显示课程
                    if(data1.size()>0){
                        courseAuditionRl.setVisibility(View.VISIBLE);
                        courseAuditionNullRl.setVisibility(View.GONE);
                        // Pages and tabs are built in the same loop, so index i in fragmentList,
                        // in the tab row and in data1 all refer to the same category.
                        List<Fragment> fragmentList = new ArrayList<>();
                        for (int i = 0; i < data1.size(); i++) {
                            fragmentList.add(new AuditionIndexCourseFragment().setParams(indexPid,turePid,indexPname,data1.get(i).getSid(),data1.get(i).getName()));
                            // Inflated without a parent, so the layout params on the next lines
                            // are set explicitly before the view is added to the row.
                            final View tabView = LayoutInflater.from(this).inflate(R.layout.tablayout_audition_item, null, false);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Each tab gets a 4dp right margin, converted to pixels for the
                            // current screen density.
                            layoutParams.rightMargin = DensityUtils.dp2px(getBaseContext(),4.0F);
                            tabView.setLayoutParams(layoutParams);
                            llCourseAuditionTab.addView(tabView);
                            final TextView textView = tabView.findViewById(R.id.tv_tab);
                            textView.setText(data1.get(i).getName());
                            // The loop variable i changes, so the anonymous listener cannot
                            // capture it; the position is stored as the tag and read back on
                            // click.
                            tabView.setTag(i);
                            // The first tab starts selected to match the ViewPager's initial page
                            // 0.
                            if (i==0){
                                textView.setBackgroundResource(R.drawable.bg_shape_index_bottom_selected);
                            }else {
                                textView.setBackgroundResource(R.drawable.bg_shape_index_bottom);
                            }

                            // Clicking the tab that is already current does not fire
                            // onPageSelected, so the listener repaints and scrolls by itself
                            // instead of relying on the page listener.
                            tabView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Integer tage = (Integer) tabView.getTag();
                                    vp_audition.setCurrentItem(tage);
                                    for (int j = 0; j < llCourseAuditionTab.getChildCount(); j++) {
                                        TextView viewById = llCourseAuditionTab.getChildAt(j).findViewById(R.id.tv_tab);

                                        if (tage==j){

                                            viewById.setBackgroundResource(R.drawable.bg_shape_index_bottom_selected);

                                        }else {

                                            viewById.setBackgroundResource(R.drawable.bg_shape_index_bottom);

                                        }

                                    }
                                    // Centres the tapped tab: with a tab left edge of 300, a tab
                                    // width of 80 and a strip width of 400, the scroll target is
                                    // 300 - 200 + 40 = 140.
                                    onTabClicked(v);
                                }
                            });
                        }
                        // The adapter gets the fragments together with data1 in the same order.
                        AuditionIndexCoursePagerAdapter bottomCourseAdapter = new AuditionIndexCoursePagerAdapter(getSupportFragmentManager(),fragmentList,data1);
                        if (vp_audition != null) {
                            vp_audition.setAdapter(bottomCourseAdapter);
                            // Keeps the tab strip in step when the user swipes between pages
                            // instead of tapping a tab.
                            vp_audition.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    for (int i = 0; i < llCourseAuditionTab.getChildCount(); i++) {
                                        TextView viewById = llCourseAuditionTab.getChildAt(i).findViewById(R.id.tv_tab);
                                        if (position==i){
                                            viewById.setBackgroundResource(R.drawable.bg_shape_index_bottom_selected);
                                        }else {
                                            viewById.setBackgroundResource(R.drawable.bg_shape_index_bottom);
                                        }
                                    }
                                    onTabClicked(llCourseAuditionTab.getChildAt(position));
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    }else {
                        //请求到了 但是数据是空的
                        showEmptyState();
                    }
                }else {
                    //请求到了 但是数据是空的
                    showEmptyState();
                }
            }else {
                //error!=0
                showLoadError("error!=0");
            }
        }

    }

    /** 跳转v标签效果，使选中的v标签显示在屏幕中央 */
    public void onTabClicked(View view) {
        // 偏移量为学科导航栏的左边距到屏幕左侧的距离 - HorizontalScrollView宽度的一半 + 每个Tab宽度的一半
        int cur = view.getLeft() - hsv_course_audition_tab.getWidth()/2 + view.getWidth()/2;
        //让选中的Tab居中显示
        hsv_course_audition_tab.smoothScrollTo(cur, 0);
    }

    /**
     * An inner, non-static class so that its click handler can start an activity from the
     * enclosing screen.
     */
    public class DialSpan extends ClickableSpan {

        public DialSpan() {
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            intent.setAction("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            AuditionCourseActivity.this.startActivity(intent);
        }

        /**
         * The empty body skips ClickableSpan's default link colour and underline, so the
         * ForegroundColorSpan colour set in showCallHint is what shows.
         */
        @Override
        public void updateDrawState(TextPaint textPaint) {
        }
    }

    /**
     * 拨号提示
     */
    @SuppressLint("ResourceAsColor")
    public void showCallHint() {
        // The prefix is three characters, so spans from index 3 to text.length() cover only the
        // number: an 11-digit number gives length 14 and a span of 3 to 14.
        String text = "或拨打" + Constants.PHONE;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());//设置可点击TextView
        builder.setSpan(new DialSpan(), 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(builder);
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(this, R.color.sina_transparent));//选中某段字符串的背景色

    }

    /**
     * Bound by the ViewBinding class for both ids; retry shows loading again, and showCourses or
     * showLoadError dismisses it.
     */
    @OnClick({R.id.im_back,  R.id.trial_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.trial_retry:
                showLoading();
                requestCourses();
                break;
        }
    }

}
