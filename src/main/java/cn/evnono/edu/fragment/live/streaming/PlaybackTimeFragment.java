/*
 * Shows a paged list of playback-time entries for the project id saved in shared preferences, with
 * pull-to-refresh, load-more paging, a no-data layout and a network-error layout. refreshList
 * rereads the project id, resets to page 1, installs a fresh adapter and calls loadPlaybackList,
 * which passes page, limit and project_id to a new presenter. handleListResult takes a result
 * object and either replaces or appends rows, or switches to the no-data view; showNetworkError
 * and showLoadError swap the list for the error layout. The fields page, hasMore, loading and
 * hasData carry paging state between these calls, and pendingReload lets onResume retry a reload
 * that was put off while the fragment was not showing.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evnono.edu.adapter.live.PlaybackTimeAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.live.LiveTimeItemBean;
import cn.evnono.edu.bean.live.LiveTimeListBean;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.presenter.live.PlaybackTimePresenter;
import app.util.NetworkUtils;
import app.util.SharedPrefs;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackTimeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;//无数据图片
    @BindView(R.id.tv_no_data)
    TextView tvNoData;//无数据提示
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;//无数据布局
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

    public PlaybackTimeAdapter adapter;
    public List<LiveTimeItemBean> items;
    /**
     * One-based page number; load-more increments it before the request, and handleListResult
     * reads it to choose between replacing and appending rows.
     */
    public int page = 1;
    /**
     * Becomes false when a page comes back shorter than pageSize or empty; only refreshList's new
     * adapter starts a fresh list, and this flag is not reset there.
     */
    public boolean hasMore = true;
    /**
     * Set true by loadPlaybackList and cleared only when handleListResult receives a
     * LiveTimeListBean.
     */
    public boolean loading = false;
    /**
     * Set true on the first non-empty page; reloadWhenVisible skips the reload when it is true and
     * no project id has been loaded.
     */
    public boolean hasData = false;
    /**
     * Set when a delayed reload found the fragment not showing, so the next onResume tries again.
     */
    public boolean pendingReload = false;
    /**
     * Stays 0 until the first refreshList copies it from shared preferences.
     */
    public int projectId;
    /**
     * Sent as the request limit and compared with the returned count to detect the last page.
     */
    public int pageSize = 20;
    public String firstArg;
    public String secondArg;

    @Override
    public void initData() {
        items = new ArrayList<>();
        showLoading();
        // This is a static field, so the text applies to every ClassicsFooter in the process, not
        // just this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request, so a failed or empty load-more leaves page one
                // ahead of the rows shown.
                page++;
                loadPlaybackList();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and rereads the project id, discarding the
                // current adapter.
                refreshList();
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载状态
                showLoading();
                refreshList();
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_playback_time;
    }

    @Override
    public void initView(View view) {
        tvNoData.setText("还没有开始听课哦～");
        imgNoData.setImageResource(R.mipmap.icon_def_one);

        //构造一个 LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //每个item如果item是固定的高宽会提升效率
        recyclerView.setHasFixedSize(true);
        //设置缓存
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the call so the delayed check can set it again if the
        // fragment is still not showing.
        if (pendingReload) {
            pendingReload = false;
            reloadWhenVisible();
        }
    }

    public void reloadWhenVisible() {
        // Waits 100 ms so visibility and resume state have settled before checking them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && isVisible() && isResumed()) {
                    // Once a project has been loaded, reload only if the saved id has changed; for
                    // example, projectId 3 with 5 in preferences refreshes, while 3 and 3 does
                    // nothing. With projectId 0, reload only while no rows have ever arrived.
                    if (projectId != 0) {
                        if (SharedPrefs.getInstance(getContext()).getInt(Constants.projectId) != projectId) {
                            refreshList();
                        }
                    } else if (!hasData) {
                        refreshList();
                    }
                    return;
                }
                pendingReload = true;
            }
        }, 100);
    }

    public void loadPlaybackList() {
        loading = true;
        // A new presenter is built for every page request; returnToken comes from BaseFragment.
        PlaybackTimePresenter presenter = new PlaybackTimePresenter(this);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", pageSize);
        params.put("project_id", projectId);
        presenter.loadPlaybackTimes(returnToken(), params);
    }


    public void showNetworkError(String msg) {
        dismissLoading();
        // After unbind the view fields are null, so a late result returns here instead of touching
        // views.
        if (null == textOne) {
            return;
        }
        // Picks the no-connection message and image when the device reports no network, otherwise
        // the generic load-failure one.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_net_error));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        //隐藏无数据布局
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the same error layout as showNetworkError, without checking connectivity.
     */
    public void showLoadError() {
        dismissLoading();
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_net_error));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        //隐藏无数据布局
        rlNoData.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.GONE);
    }

    public void showNoData() {
        netLin.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.GONE);

        //是否显示直播课
        String showDirect = SharedPrefs.getInstance(getContext()).getString(Constants.shoWdirect);
        //学生身份
        if (SharedPrefs.getInstance(getContext()).getString(Constants.is_stu).equals("1")) {
            if (showDirect.equals("1")) {
                tvNoData.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师");
            } else {
                tvNoData.setText("暂无直播回放哦～");
            }
        } else {//体验课身份
            rlNoData.setVisibility(View.VISIBLE);
            showNoCourseTip();
        }
    }

    public void refreshList() {
        projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
        page = 1;
        // The adapter is replaced below, so old rows disappear even though the new adapter is not
        // given this list.
        if (null != items && items.size() > 0) {
            items.clear();
        }
        adapter = new PlaybackTimeAdapter(getActivity(), projectId);
        recyclerView.setAdapter(adapter);

        loadPlaybackList();
    }

    public void handleListResult(Object data) {
        dismissLoading();
        // Returns early once the views have been unbound, but only after the loading dialog is
        // dismissed.
        if (null == smartRefreshLayout) {
            return;
        }
        // 根据界面需求进行UI更新
        if (data instanceof LiveTimeListBean) {
            loading = false;
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            LiveTimeListBean listDataVo = (LiveTimeListBean) data;
            // A code of 0 means success; any other code shows the load-error layout.
            if (listDataVo.getCode() == 0) {
                LiveTimeListBean.DataBean dataBean = listDataVo.getData();
                if (dataBean == null) {
                    showNoData();
                    return;
                }
                List<LiveTimeItemBean> itemBeans = dataBean.getList();
                if (itemBeans != null && itemBeans.size() > 0) {
                    hasData = true;
                    netLin.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // With pageSize 20, a page of 12 rows marks the end and stops further
                    // load-more.
                    if (itemBeans.size() < pageSize) {
                        hasMore = false;
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    //第一页
                    if (page == 1) {
                        adapter.replaceItems(itemBeans);
                    } else {
                        adapter.updateItems(itemBeans);
                    }
                } else if (page == 1) {
                    showNoData();
                } else {
                    hasMore = false;
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                showLoadError();
            }
        }
    }

    //没有课程提示
    @SuppressLint("ResourceAsColor")
    public void showNoCourseTip() {
        rlNoData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        String phone = "您还未购买课程，先看看公开课吧！\n若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder spName = new SpannableStringBuilder(phone);
        // The color span and the click span cover the same range, from index 25 to the end of the
        // text, so exactly the colored part is tappable.
        spName.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 25, phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //进行事件监听必需进行设置此方法
        tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
        spName.setSpan(new DialSpan(), 25, phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoData.setText(spName);
        // A transparent highlight keeps the tapped text from flashing a selection color.
        tvNoData.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL lets the user confirm, it does not
     * place the call.
     */
    public class DialSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + Constants.PHONE);
            intent.setData(data);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
