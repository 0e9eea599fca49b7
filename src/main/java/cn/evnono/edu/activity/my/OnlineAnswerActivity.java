/*
 * Shows a two-page screen that pairs an ask-a-question fragment with a question-list fragment
 * inside a NoScrollViewPager, with two tab labels whose color and underline mark the current page.
 * initView builds both fragments and hands them to PagerAdapter together with pageTitles. It then
 * connects the pager's page-change callback and both tab labels to the same pair of tab-styling
 * methods, so the styling follows both swipes and taps. Moving to the list page hides the red
 * badge, and tapping the list tab also clears the ask fragment's inputs; initData hides that badge
 * when the screen starts.
 */
package cn.evnono.edu.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.PagerAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.fragment.my.question.AskQuesFragment;
import cn.evnono.edu.fragment.my.question.QuesListFragment;
import cn.evnono.edu.view.NoScrollViewPager;

import com.bokecc.vod.R;

import java.util.ArrayList;
import java.util.List;

public class OnlineAnswerActivity extends BaseActivity {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbarTitles)
    TextView toolbarTitles;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbarRightTest)
    TextView toolbarRightTest;
    @BindView(R.id.question_pager)
    NoScrollViewPager questionPager;
    @BindView(R.id.tv_downloading)
    TextView tvDownloading;
    @BindView(R.id.line_downloading)
    View lineDownloading;
    @BindView(R.id.tv_downloaded)
    TextView tvDownloaded;
    @BindView(R.id.line_downloaded)
    View lineDownloaded;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.red)
    TextView red;

    /**
     * Titles handed to PagerAdapter. Their order must match the fragment list built in initView:
     * index 0 is the ask page and index 1 the list page. The array is public, static and mutable,
     * so a change made through one instance applies to all of them.
     */
    public static String[] pageTitles = new String[]{"我要提问", "我的问题"};

    /**
     * Static forwarder to updateDownloadingTab. The pager listener and the tab click handlers call
     * it with OnlineAnswerActivity.this.
     */
    public static void selectDownloadingTab(OnlineAnswerActivity activity) {
        activity.updateDownloadingTab();
    }

    public static void selectDownloadedTab(OnlineAnswerActivity activity) {
        activity.updateDownloadedTab();
    }

    /**
     * Styles the page-0 tab label as selected: highlight color and a visible underline for it,
     * gray and an INVISIBLE underline for the other label. INVISIBLE keeps the underline's space,
     * so the tab row does not shift when the selection moves.
     */
    public final void updateDownloadingTab() {
        tvDownloading.setTextColor(getResources().getColor(R.color.color537BFE));
        tvDownloaded.setTextColor(getResources().getColor(R.color.textgray));
        lineDownloading.setVisibility(View.VISIBLE);
        lineDownloaded.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of updateDownloadingTab that marks the page-1 label as selected instead.
     */
    public final void updateDownloadedTab() {
        tvDownloading.setTextColor(getResources().getColor(R.color.textgray));
        tvDownloaded.setTextColor(getResources().getColor(R.color.color537BFE));
        lineDownloading.setVisibility(View.INVISIBLE);
        lineDownloaded.setVisibility(View.VISIBLE);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_online_answer;
    }

    @Override
    public void initData() {
        // The badge starts hidden, and onPageSelected(1) hides it again.
        red.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        toolbarTitles.setText("在线答疑");
        //初始化视图

        AskQuesFragment askFragment = new AskQuesFragment();
        // Both fragments are locals captured by the click listeners below. askFragment is kept so
        // the list-tab click can call clearInputs on it.
        QuesListFragment listFragment = new QuesListFragment();
        //绑定到viewpapger中去
        List<Fragment> list = new ArrayList<>();
        list.add(askFragment);
        list.add(listFragment);

        // The order of the list fixes the page indexes used below: 0 is the ask page and 1 is the
        // list page.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), list, pageTitles);
        //绑定到viewpapger中去
        questionPager.setAdapter(adapter);

        //设置监听
        questionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }


            @Override
            public void onPageSelected(int position) {
                // Position 1 also hides the red badge, so reaching the list page by swipe or by
                // tap clears it.
                if(position == 0){
                    selectDownloadingTab(OnlineAnswerActivity.this);
                }else if(position == 1){
                    selectDownloadedTab(OnlineAnswerActivity.this);
                    red.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Styles the tab first and then switches page. When the page actually changes,
        // setCurrentItem(0) also fires onPageSelected(0), which applies the same styling a second
        // time.
        tvDownloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDownloadingTab(OnlineAnswerActivity.this);
                questionPager.setCurrentItem(0);

            }
        });
        tvDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDownloadedTab(OnlineAnswerActivity.this);
                // Runs clearInputs on the ask page before switching to page 1.
                if (askFragment != null){
                    askFragment.clearInputs();
                }
                questionPager.setCurrentItem(1);

            }
        });
    }

    /**
     * Only the back button is routed to this handler, and the only action is to close the screen.
     */
    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
