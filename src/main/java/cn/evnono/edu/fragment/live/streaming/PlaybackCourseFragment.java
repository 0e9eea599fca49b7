/*
 * Shows live-stream playback course groups for the project id stored in SharedPrefs, and opens
 * CourseListActivity when a course inside a group is tapped. initData reads the project id and
 * calls loadData. loadData hands this fragment to a PlaybackGroupPresenter, and the result comes
 * back through onDataLoaded or showError. onDataLoaded keeps only groups that have a course with a
 * nonzero count, then rebuilds the adapter. The refresh layout, the error panel (netLin) and the
 * empty panel (llNoData) are switched so that one of them is visible. Pull-to-refresh, the retry
 * button and becoming unhidden all repeat the same request.
 */
package cn.evnono.edu.fragment.live.streaming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.activity.course.CourseListActivity;
import cn.evnono.edu.adapter.live.PlaybackCourseAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.live.PlaybackCourseBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.presenter.live.PlaybackGroupPresenter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.UserSessionHelper;
import app.util.NetworkUtils;
import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlaybackCourseFragment extends BaseFragment {

    public String param1;
    public String param2;

    /**
     * These views are assigned by PlaybackCourseFragment_ViewBinding. Its unbind sets them back to
     * null, so any callback that runs after the view is gone sees nulls.
     */
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.playback_course_recycler_view)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.playback_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.playback_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
    /**
     * imgNet, textOne, textTwo, retry and netLin make up the error panel filled by showError,
     * while llNoData is the empty panel filled by showNoData.
     */
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    /**
     * Read from SharedPrefs in initData and sent as the project_id query value on every load.
     */
    public int projectId;
    /**
     * Replaced with a new instance on each successful load rather than updated in place.
     */
    public PlaybackCourseAdapter adapter;

    /**
     * Can hold the same group several times, once for each nonzero-count child. The adapter gets a
     * deduplicated copy built in onDataLoaded.
     */
    public List<PlaybackCourseBean.DataBean> availableItems;
    /**
     * Copy of the groups from the last successful non-empty response. The pull-to-refresh listener
     * clears it before reloading.
     */
    public List<PlaybackCourseBean.DataBean> dataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    /**
     * Retry shows the loading indicator and repeats the same request with the current projectId.
     */
    @OnClick(R.id.retry)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                loadData();
                break;
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback_course;
    }

    @Override
    public void initData() {
        // projectId must be read before loadData, because loadData puts it straight into the query
        // map.
        showLoading();
        projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
        loadData();
    }

    public void loadData() {
        // A new presenter is built on every call, so repeated loads share no presenter state. The
        // fragment is passed in so the presenter can report back to it.
        PlaybackGroupPresenter groupPresenter = new PlaybackGroupPresenter(PlaybackCourseFragment.this);
        HashMap<String, Object> queryMap = new HashMap<>();
        // The query carries a single key, project_id. If the preference was never stored, getInt
        // supplies whatever default SharedPrefs returns.
        queryMap.put("project_id", projectId);
        groupPresenter.loadGroups(returnToken(), queryMap);
    }


    @Override
    public void initView(View view) {
        ivNoData.setImageResource(R.mipmap.iv_no_course_info);

        // A pull clears the cached groups and notifies the current adapter before reloading. The
        // list itself is rebuilt only when onDataLoaded receives a response.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (dataList != null) {
                    dataList.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loadData();
            }
        });
    }

    /**
     * Handles the presenter's result. A non-PlaybackCourseBean argument only dismisses loading. A
     * nonzero code or an empty list shows the empty panel, not the error panel.
     */
    public void onDataLoaded(Object data) {
        dismissLoading();
        if (data instanceof PlaybackCourseBean) {
            // Called for every PlaybackCourseBean, whatever its code, so the pull indicator stops
            // on empty and failing responses too.
            collectCourseRefreshLayout.finishRefresh();
            PlaybackCourseBean bean = (PlaybackCourseBean) data;
            if (bean.getCode() == 0) {
                List<PlaybackCourseBean.DataBean> mData = bean.getData();
                if (mData != null && mData.size() > 0) {
                    if (dataList != null) {
                        dataList.clear();
                    }
                    dataList = new ArrayList<>();
                    dataList.addAll(mData);
                    // netLin is null once unbind has run. The method returns here before touching
                    // views, although dataList has already been replaced.
                    if (netLin == null) {
                        return;
                    }
                    // keep only groups that contain at least one course, without duplicates
                    availableItems = new ArrayList<>();
                    // Example: group A with child counts [0, 3, 2] is added twice and group B with
                    // [0] is not added, giving availableItems [A, A].
                    for (int i = 0; i < dataList.size(); i++) {
                        PlaybackCourseBean.DataBean dataBean = dataList.get(i);
                        List<PlaybackCourseBean.DataBean.CitemsBean> list = dataList.get(i).getList();
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getCourse_count() != 0) {
                                availableItems.add(dataBean);
                            }
                        }
                    }
                    // Set.add returns false for an element already present, so only the first
                    // occurrence is kept and the original order is preserved. [A, A] becomes [A].
                    Set set = new HashSet();
                    List<PlaybackCourseBean.DataBean> newAvailableItems = new ArrayList<>();
                    for (PlaybackCourseBean.DataBean dataBean : availableItems) {
                        if (set.add(dataBean)) {
                            newAvailableItems.add(dataBean);
                        }
                    }
                    // If every child of every group has a zero count, the empty panel is shown
                    // instead. The adapter below is still built with the empty list.
                    if (newAvailableItems.size() > 0) {
                        netLin.setVisibility(View.GONE);
                        collectCourseRefreshLayout.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        showNoData();
                    }
                    adapter = new PlaybackCourseAdapter(newAvailableItems, getContext());
                    collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    collectCourseRecyclerView.setAdapter(adapter);
                    // The listener captures this load's deduplicated list, so taps resolve against
                    // the groups the adapter was built from.
                    adapter.setChildClickListener((child, parentPosition, childPosition) -> {
                        openCourseList(newAvailableItems, child, parentPosition,childPosition);
                    });
                } else {
                    showNoData();
                }
            } else {
                showNoData();
            }
        }
    }

    /**
     * Picks the picture and the two texts by the connectivity at the time of the call: a
     * no-network message when offline, a load-failed message otherwise.
     */
    public void showError(String error_msg) {
        dismissLoading();
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        // Makes the error panel the only visible one by hiding the list and the empty panel.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    /**
     * The message depends on two stored string flags. When is_stu equals "1", the text depends on
     * shoWdirect. Any other value shows the tappable purchase hint.
     */
    public void showNoData() {
        netLin.setVisibility(View.GONE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        String shoWdirect = SharedPrefs.getInstance(getContext()).getString(Constants.shoWdirect);
        if (SharedPrefs.getInstance(getContext()).getString(Constants.is_stu).equals("1")) {
            if (shoWdirect.equals("1")) {
                tvNoData.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                tvNoData.setText("暂无直播回放哦～");
            }
        } else {
            showPurchaseHint();
        }
    }

    @SuppressLint("ResourceAsColor")
    public void showPurchaseHint() {
        // The prefix before Constants.PHONE is 25 characters long, counting the full-width
        // punctuation and the newline. The spans below start at 25, so they cover exactly the
        // phone number. Changing the prefix requires changing that offset.
        String fullText = "您还未购买课程，先看看公开课吧！\n若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 25, fullText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpan. Without it
        // DialSpan.onClick never fires.
        tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
        ssb.setSpan(new DialSpan(), 25, fullText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvNoData.setText(ssb);
        // Sets the tap highlight to white.
        tvNoData.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Clickable span over the phone number that opens the dialer with Constants.PHONE.
     */
    public class DialSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent dialIntent = new Intent();
            // ACTION_DIAL only pre-fills the dialer and leaves placing the call to the user.
            dialIntent.setAction(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(dialIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Builds the CourseListActivity intent from the tapped child and a group taken from
     * availableItems. Course id, name and year come from child, while subject and project come
     * from father.
     */
    private void openCourseList(List<PlaybackCourseBean.DataBean> availableItems, PlaybackCourseBean.DataBean.CitemsBean child, int parentPosition, int childPosition) {

        PlaybackCourseBean.DataBean father = availableItems.get(childPosition);

        int course_id = child.getCourse_id();
        String course_name = child.getCourse_name();

        int subject_id = father.getSubject_id();
        String subject_name = father.getSubject_name();

        int project_id = father.getProject_id();
        // The project name is looked up by id through UserSessionHelper instead of being read from
        // the bean.
        String projectName = UserSessionHelper.getProjectName(getContext(), project_id);

        int year = child.getYear();

        Intent intent = new Intent(getContext(), CourseListActivity.class);
        // These extra keys and the stype value 2 match those sent by
        // PlaybackCourseNewChlidActivity, so both screens open the course list the same way.
        intent.putExtra("stype", 2);
        intent.putExtra("course_id", course_id);
        intent.putExtra("course_name", course_name);
        intent.putExtra("subject_id", subject_id);
        intent.putExtra("subject_name", subject_name);
        intent.putExtra("p_id", project_id);
        intent.putExtra("p_name", projectName);
        intent.putExtra("years", year);
        startActivity(intent);
    }

    /**
     * Reloads each time the fragment becomes visible again, without calling showLoading, so only
     * the data changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }
}
