/*
 * Shows the teaching staff for a project id passed in the launching intent. It has pull-to-refresh
 * and a placeholder for errors and empty results. initData creates one TeacherListPresenter and
 * calls loadTeachers; pull-to-refresh and the retry button run loadTeachers again. Results arrive
 * through onTeachersLoaded, which stops the refresh spinner and either fills the list or shows the
 * empty state. Failures arrive through onLoadError, which shows the network-error placeholder. The
 * error and empty states share netLin, imgNet and the two text views, so each one sets the
 * visibility of the views that differ between them.
 */
package cn.evnono.edu.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.adapter.home.TeacherListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.home.IndexTeacherList;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.presenter2.TeacherListPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * class：老师列表
 */
public class TeacherListActivity extends BaseActivity {

    //网络不好的页面
    @BindView(R.id.netLin)
    LinearLayout netLin;
    @BindView(R.id.imgNet)
    ImageView imgNet;
    @BindView(R.id.textOne)
    TextView textOne;
    @BindView(R.id.textTwo)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.sr_teacher_list)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_teacher_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.foot_teacher_list)
    ClassicsFooter foot;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    /**
     * Created once in initData and reused by every reload.
     */
    public TeacherListPresenter presenter;
    /**
     * Project id from the intent extra indexPid, or 0 when that extra is absent.
     */
    public int pid;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    public void initData() {
        presenter = new TeacherListPresenter(this);
        loadTeachers();
    }

    /**
     * 加载老师列表
     */
    public final void loadTeachers() {
        // The extra is read again on each load, so refreshes and retries all use the same id.
        pid = getIntent().getIntExtra("indexPid", 0);
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        presenter.loadTeachers(returnToken(TeacherListActivity.this), params);
    }

    /**
     * 展示网络错误
     */
    public void showNetError() {
        // textOne is null after the binding's unbind, so a failure reported after that changes
        // nothing.
        if (textOne == null)
            return;
        // The connection state chooses between the request-failed message and the offline message.
        if (NetworkUtils.isNetworkConnected(TeacherListActivity.this)) {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_weariness));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
        }
        // textTwo and retry are shown again here because showEmptyState hides them.
        textTwo.setVisibility(View.VISIBLE);
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * The spinner is stopped only for an IndexTeacherList result; any other object goes straight
     * to the empty state. Code 0 with at least one item shows the list. Code 0 with null or empty
     * data, or any non-zero code, shows the empty state.
     */
    public void onTeachersLoaded(Object object) {
        if (object instanceof IndexTeacherList) {
            refreshLayout.finishRefresh();
            IndexTeacherList list = (IndexTeacherList) object;
            if (list.getCode() == 0) {
                if (list.getData() != null && list.getData().size() > 0) {
                    List<IndexTeacherList.DataItemBean> data = list.getData();
                    netLin.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    //设置Adapter
                    TeacherListAdapter adapter = new TeacherListAdapter(data, TeacherListActivity.this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(TeacherListActivity.this));
                    mRecyclerView.setAdapter(adapter);
                    //Item的点击监听
                    adapter.setItemClickListener(new TeacherListAdapter.TeacherListItemClickListener() {
                        @Override
                        public void onItemClick(IndexTeacherList.DataItemBean beans, int position) {
                        }
                    });
                } else { //空页面
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    public void onLoadError(String message) {
        // Every failure shows the same network-error placeholder, whatever the message is.
        showNetError();
    }

    /**
     * 展示空视图
     */
    public final void showEmptyState() {
        // Hides textTwo, retry and the refresh layout, so the placeholder shows only the empty
        // image and the "暂无数据" text.
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_empty_state));
        textOne.setText("暂无数据");
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("师资团队");
        //修改资源
        netLin.setVisibility(View.GONE);
        // The placeholder starts hidden, preset with loading text.
        imgNet.setImageResource(R.mipmap.iv_no_course_info);
        textOne.setText("正在加载中");
        textTwo.setText("");

        foot.REFRESH_FOOTER_NOTHING = "没有更多了～";

        // Auto load-more is off and the footer goes straight to its no-more-data state, since the
        // whole list comes in one request. Only pull-to-refresh reloads.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        // Pull-to-refresh runs loadTeachers again; onTeachersLoaded then calls finishRefresh to
        // end the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTeachers();
            }
        });
    }

    /**
     * Retry reloads with the same pid; back closes the screen.
     */
    @OnClick({R.id.btnBack, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.retry:
                loadTeachers();
                break;
        }
    }
}
