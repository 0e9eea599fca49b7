/*
 * Shows the question section as tabs, one per subject, over a swipeable pager. initData reads the
 * project id from preferences and asks QuestionTablistPresenter for the subject list, and the
 * presenter answers through onTablistLoaded or onTablistFailed. A successful, non-empty answer
 * gets an extra leading "全部" entry and becomes one QuestionTabFragment per entry, wired into
 * ViewPager2 and TabLayout. An empty answer shows the no-data panel, and a failure shows the
 * network or load-error panel with a retry button that reruns initData. Each of these three
 * display paths leaves exactly one of llQuestionData, netLin and rlNoData visible.
 */
package cn.evnono.edu.fragment.question;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.evnono.edu.R;
import cn.evnono.edu.mvp.presenter.QuestionTablistPresenter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.home.QuestionTablistBean;
import app.util.NetworkUtils;
import app.util.SharedPrefs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionFragment extends BaseFragment {

    /**
     * Views bound by QuestionFragment_ViewBinding; its unbind sets them back to null, which the
     * textOne checks below detect.
     */
    @BindView(R.id.net_lin)           LinearLayout netLin;
    @BindView(R.id.text_one)          TextView textOne;
    @BindView(R.id.text_two)          TextView textTwo;
    @BindView(R.id.retry)             TextView retry;
    @BindView(R.id.img_net)           ImageView imgNet;
    @BindView(R.id.img_no_data)       ImageView imgNoData;
    @BindView(R.id.tv_no_data)        TextView tvNoData;
    @BindView(R.id.ll_no_data_main)   RelativeLayout rlNoData;
    @BindView(R.id.ll_question_data)  LinearLayout llQuestionData;
    @BindView(R.id.vp_question_pager) ViewPager2 viewPager2;
    @BindView(R.id.tab_question)      TabLayout tabLayout;

    private int projectId;
    private int page = 1;

    @Override
    protected void initView(View view) {
        // Only the empty-state text and image are set here; the tabs are built once the tab-list
        // request answers.
        tvNoData.setText("暂时还没有相关问答～");
        imgNoData.setImageResource(R.mipmap.iv_no_course_record);
    }

    @Override
    protected void initData() {
        // A new presenter is made on every call, so each retry from showNetError sends a fresh
        // request.
        QuestionTablistPresenter presenter = new QuestionTablistPresenter(this);
        HashMap<String,Object> map = new HashMap<>();
        // projectId from preferences goes to every tab page and is sent as p_id by the tab-list
        // request below.
        projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
        // p_id is sent as a String here, while QuestionTabFragment puts it in its own request as
        // an int.
        map.put("p_id",String.valueOf(projectId));
        presenter.getQuestionTabList(returnToken(),map);
    }

    /**
     * Callback for a finished tab-list request. Code 0 with entries builds the tabs, code 0 with a
     * null or empty list shows the empty panel, and any other code takes the failure path. A
     * result that is not a QuestionTablistBean only dismisses the loading indicator.
     */
    public void onTablistLoaded(Object o) {
        dismissLoading();
        // A null textOne means the views are unbound, so nothing else may be touched.
        if (null == textOne) {
            return;
        }
        if (o instanceof QuestionTablistBean) {
            int code = ((QuestionTablistBean) o).getCode();
            String msg = ((QuestionTablistBean) o).getMsg();
            if (code == 0) {
                List<QuestionTablistBean.DataBean> data = ((QuestionTablistBean) o).getData();
                if (data != null && data.size() > 0) {

                    llQuestionData.setVisibility(View.VISIBLE);
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                    List<QuestionTabFragment> fragments = new ArrayList<>();
                    // Synthetic first entry with s_id 0. QuestionTabFragment leaves s_id out of
                    // its request when it is not positive, so this tab lists every subject.
                    // Example: subjects [A, B] become tabs [全部, A, B] on pages 0 to 2.
                    QuestionTablistBean.DataBean noData = new QuestionTablistBean.DataBean();
                    noData.setS_id(0);
                    noData.setS_name("全部");
                    data.add(0,noData);
                    // One page per entry, in the same order as data, so a position indexes both
                    // lists.
                    for (int i = 0; i < data.size(); i++) {
                        QuestionTabFragment fragment = new QuestionTabFragment().newInstance(projectId, data.get(i).getS_id());
                        fragments.add(fragment);
                    }

                    // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves page retention
                    // to the pager's built-in caching.
                    viewPager2.setOffscreenPageLimit(-1);
                    // createFragment hands back the prebuilt instance for a position instead of
                    // making a new one.
                    viewPager2.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
                        @Override
                        public Fragment createFragment(int position) {
                            return fragments.get(position);
                        }

                        @Override
                        public int getItemCount() {
                            return fragments.size();
                        }

                    });

                    // false turns off autoRefresh, so the tabs are not rebuilt if the adapter
                    // later reports changes. attach must come after setAdapter, because the
                    // mediator reads the adapter's item count.
                    new TabLayoutMediator(tabLayout, viewPager2, false, new TabLayoutMediator.TabConfigurationStrategy() {
                        @Override
                        public void onConfigureTab(TabLayout.Tab tab, int position) {
                            // Titles come from the same list, so position 0 shows the inserted 全部
                            // entry.
                            tab.setText(data.get(position).getS_name());
                        }
                    }).attach();

                    // After a 10 ms sleep on a background thread, the first tab is selected and
                    // the pager is set to page 0 back on the UI thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(10);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TabLayout.Tab tab = tabLayout.getTabAt(0);
                                        tab.select();
                                        viewPager2.setCurrentItem(0);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    thread.start();

                }else {
                    Log.e("tag", "onScuess: rrrr" );
                    showNoData();
                }
            } else {
                // A non-zero code reuses the failure path; msg is only logged there.
                onTablistFailed(msg);
            }
        }
    }

    public void onTablistFailed(String error_msg) {
        Log.e("tag", "onFaile:bbb " + error_msg);
        dismissLoading();
        if (null == textOne) {
            return;
        }
        // Connectivity is checked at display time to choose between the no-network texts and the
        // load-failed texts.
        showNetError(NetworkUtils.isNetworkConnected(getContext()));
    }

    /**
     * The retry button reruns initData, which rereads the project id and sends the tab-list
     * request again.
     */
    public void showNetError(boolean isConnected) {
        llQuestionData.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        textOne.setVisibility(View.VISIBLE);
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);

        // setOnClickListener replaces any earlier listener, so repeated errors do not stack
        // handlers.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        if (!isConnected) {
            //网路没有连接设置
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setImageResource(R.mipmap.iv_no_net);
        } else {
            imgNet.setImageResource(R.mipmap.iv_no_load_fail);
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
    }

    /**
     * Leaves only the empty panel visible, with the texts set in initView.
     */
    public void showNoData() {
        llQuestionData.setVisibility(View.GONE);
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_question;
    }

}
