/*
 * Shows the subjects that have recorded live-class playback for the current project, or puts a
 * no-data panel or a load-error panel in their place. initData reads stuType from SharedPrefs and
 * calls loadCourses. For stuType "1", loadCourses asks CoursePlaybackPresenter for subjects; for
 * any other value it shows the no-data panel at once. onCourseListLoaded and showLoadError take
 * the outcome and switch which of the three containers (list, no-data, error) is visible. stuType
 * must be set before loadCourses runs, because loadCourses and showNoDataState call equals on it.
 * Pull-to-refresh, retry, onHiddenChanged, onResume and scheduleReloadIfVisible all lead back into
 * loadCourses.
 */
package cn.evnono.edu.fragment.live.streaming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.live.PlaybackCourseNewAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.live.PlaybackCourseSubjectBean;

import app.presenter.live.CoursePlaybackPresenter;
import app.util.NetworkUtils;
import app.util.SharedPrefs;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class PlaybackCourseNewFragment extends BaseFragment {

    /**
     * Filled in onCreate from the "param1" argument, and secondParam from "param2".
     */
    public String firstParam;
    public String secondParam;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.collect_course_recyclerView)
    RecyclerView collectCourseRecyclerView;
    @BindView(R.id.collect_course_foot)
    ClassicsFooter collectCourseFoot;
    @BindView(R.id.collect_course_refreshLayout)
    SmartRefreshLayout collectCourseRefreshLayout;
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
     * Value stored under Constants.is_stu; only "1" takes the request path in loadCourses and the
     * first branch in showNoDataState.
     */
    public String stuType;

    /**
     * Copied from SharedPrefs in loadCourses and passed to the child activity. It stays 0 until
     * the first student load, and scheduleReloadIfVisible compares it with the stored value to
     * decide whether to reload.
     */
    public int projectId;
    public String projectName;
    /**
     * Set when any PlaybackCourseSubjectBean result arrives, whether or not its code is 0. While
     * it is false, onHiddenChanged retries the load each time the fragment is shown.
     */
    public boolean dataLoaded = false;
    /**
     * Set when a delayed reload found the fragment not ready. onResume clears it and schedules the
     * reload again.
     */
    public boolean reloadPending = false;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback_course_new;
    }

    /**
     * Posts to the calling thread's looper and runs 100 ms later. It reloads only when the stored
     * project differs from the loaded one, or when nothing has loaded yet. For example, if
     * projectId is 5 and SharedPrefs holds 5, nothing happens; if SharedPrefs holds 7, loadCourses
     * fetches project 7.
     */
    public void scheduleReloadIfVisible() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reload is deferred, not dropped: reloadPending makes onResume try again.
                if (!isAdded() || !isVisible() || !isResumed() || isDetached()) {
                    reloadPending = true;
                    return;
                }
                // Re-read here so that a changed value is in place before loadCourses branches on
                // it.
                stuType = SharedPrefs.getInstance(getContext()).getString(Constants.is_stu);
                if (projectId != 0) {
                    int currentProjectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
                    if (currentProjectId != projectId) {
                        loadCourses();
                    }
                } else {
                    loadCourses();
                }
            }
        }, 100);
    }

    /**
     * On the "1" path it refreshes projectId and projectName from SharedPrefs, then sends
     * project_id with the token from returnToken(). The presenter is built with this fragment. On
     * any other path it dismisses the loading indicator, which initData and retry had shown.
     */
    public void loadCourses() {
        if (stuType.equals("1")) {
            projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
            projectName = SharedPrefs.getInstance(getContext()).getString(Constants.projectName);
            CoursePlaybackPresenter presenter = new CoursePlaybackPresenter(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("project_id", projectId);
            presenter.loadSubjects(returnToken(), params);
        } else {
            dismissLoading();
            showNoDataState();
        }
    }

    /**
     * Hides the error and list containers and shows the no-data panel, then picks its text. For
     * stuType "1", the text is one of two messages, chosen by whether the Constants.shoWdirect
     * value is "1". For any other stuType it shows the clickable hint from showUnpurchasedHint.
     */
    public void showNoDataState() {
        netLin.setVisibility(View.GONE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
        String shoWdirect = SharedPrefs.getInstance(getContext()).getString(Constants.shoWdirect);
        if (stuType.equals("1")) {
            if (shoWdirect.equals("1")) {
                tvNoData.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                tvNoData.setText("暂无直播回放哦～");
            }
            // This return keeps the "1" case from also replacing the text with the purchase hint
            // below.
            return;
        }
        showUnpurchasedHint();
    }

    /**
     * Chooses the error image and text from NetworkUtils.isNetworkAvailable: the no-network image
     * and text when there is no connection, the generic error image and text otherwise. It then
     * shows the error container with its retry button and hides the other two.
     */
    public void showLoadError(String message) {
        dismissLoading();
        // textOne is null after the views are unbound, so a result that arrives after the view is
        // gone stops here instead of touching views.
        if (null == textOne) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.ic_empty_err));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        collectCourseRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    /**
     * Sets stuType before the first loadCourses, whose equals check needs a non-null value.
     */
    @Override
    public void initData() {
        stuType = SharedPrefs.getInstance(getContext()).getString(Constants.is_stu);
        showLoading();
        loadCourses();
    }

    @Override
    public void initView(View view) {
        // 初始化无数据view
        ivNoData.setImageResource(R.mipmap.empty_network);
        // Pull-to-refresh reloads without the loading indicator. onCourseListLoaded ends the
        // refresh animation with finishRefresh.
        collectCourseRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCourses();
            }
        });
    }

    /**
     * Dismisses loading first, then acts only on a PlaybackCourseSubjectBean; any other object
     * changes nothing else. A non-zero code, or a null or empty subject list, leads to
     * showNoDataState. Otherwise it shows the list.
     */
    public void onCourseListLoaded(Object o) {
        dismissLoading();
        // netLin is null once the views are unbound; the early return avoids using them.
        if (null == netLin) {
            return;
        }
        if (o instanceof PlaybackCourseSubjectBean) {
            dataLoaded = true;
            collectCourseRefreshLayout.finishRefresh();
            PlaybackCourseSubjectBean bean = (PlaybackCourseSubjectBean) o;
            if (bean.getCode() != 0) {
                showNoDataState();
                return;
            }
            final List<PlaybackCourseSubjectBean.DataBean> subjects = bean.getData();
            if (subjects != null && subjects.size() > 0) {
                netLin.setVisibility(View.GONE);
                collectCourseRefreshLayout.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                // A new adapter and layout manager are set on every successful load, so a refresh
                // rebuilds the whole list.
                PlaybackCourseNewAdapter subjectAdapter = new PlaybackCourseNewAdapter(subjects, getContext());
                collectCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                collectCourseRecyclerView.setAdapter(subjectAdapter);
                subjectAdapter.setOnItemClickListener(new PlaybackCourseNewAdapter.OnSubjectClickListener() {
                    @Override
                    public void onSubjectClick(View itemView, int position) {
                        // The click handler reads the same final subjects list the adapter was
                        // built from, so the position indexes into the rows on screen.
                        PlaybackCourseSubjectBean.DataBean subject = subjects.get(position);
                        Intent intent = new Intent(getContext(), PlaybackCourseNewChlidActivity.class);
                        intent.putExtra("proId", projectId);
                        intent.putExtra("proName", projectName);
                        intent.putExtra("subid", subject.getSubject_id());
                        intent.putExtra("subname", subject.getSubject_name());
                        startActivity(intent);
                    }
                });
            } else {
                showNoDataState();
            }
        }
    }

    /**
     * 电话点击事件
     */
    public class PhoneCallSpan extends ClickableSpan {
        /**
         * The empty body leaves the paint as it is, so the span gets no default link color or
         * underline. The color comes from the ForegroundColorSpan instead.
         */
        @Override
        public void updateDrawState(TextPaint arg0) {
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
         */
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void showUnpurchasedHint() {
        // Index 25 is the length of the fixed prefix (16 characters, a newline, then 8 more). Both
        // spans therefore cover exactly the appended Constants.PHONE text: it is colored, and a
        // tap on it runs PhoneCallSpan.onClick.
        String str = "您还未购买课程，先看看公开课吧！\n若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        //设置文字颜色
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 25, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on a ClickableSpan never reach its onClick.
        tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new PlaybackCourseNewFragment.PhoneCallSpan(), 25, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //文字设置给TextView
        tvNoData.setText(style);
        // A white highlight replaces the default tint shown while the link is pressed.
        tvNoData.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");

        }
    }

    /**
     * When the fragment is shown again through hide/show and no result has arrived yet, the load
     * is retried.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !dataLoaded) {
            loadCourses();
        }
    }

    /**
     * Runs the reload that scheduleReloadIfVisible deferred. The flag is cleared first, so each
     * deferral leads to one new attempt.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (reloadPending) {
            reloadPending = false;
            scheduleReloadIfVisible();
        }
    }

    /**
     * Retry from the error panel shows the loading indicator before reloading; showLoadError or
     * onCourseListLoaded dismisses it.
     */
    @OnClick({R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry:
                showLoading();
                loadCourses();
                break;
        }
    }

}
