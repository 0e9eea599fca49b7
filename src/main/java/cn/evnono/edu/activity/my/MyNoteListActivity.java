/*
 * Shows the user's notes in a pull-to-refresh list. A tap edits a note in a bottom dialog, a long
 * press opens a delete confirmation, and an empty or error panel replaces the list when there is
 * nothing to show. Requests go through notePresenter, and replies come back into onDataLoaded,
 * which tells them apart by bean type. NoteListBean rebuilds the list, while IsWxRegistBean and
 * GlobalBean report the result of a change and, on code 0, reload the list through initData.
 * Failures arrive through onLoadFailed and show the error panel with a retry button.
 */
package cn.evnono.edu.activity.my;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.presenter4.NotePresenter;
import app.util.NetworkUtils;
import util.ToastUtil;

import cn.evnono.edu.adapter.mine.PlayListNoteListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.bean.course.NoteListBean;
import cn.evnono.edu.bean.login.GlobalBean;
import cn.evnono.edu.bean.login.IsWxRegistBean;
import cn.evnono.edu.view.ConfirmDialog;

import com.bokecc.vod.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MyNoteListActivity extends BaseActivity {

    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.foot)
    ClassicsFooter foot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Recreated by every requestNotes call, so delete and update use the instance created by the
     * latest load.
     */
    public NotePresenter notePresenter;
    /**
     * Holds the latest edit dialog, so that a successful update reply (GlobalBean with code 0) can
     * dismiss it.
     */
    public AlertDialog editDialog;

    @Override
    public int getActivityLayoutId() {
        return R.layout.fragment_my_note_list;
    }

    @Override
    public void initData() {
        requestNotes();
    }

    /**
     * Runs at startup, on pull-to-refresh, on retry and after a successful change. Each run
     * rebuilds the whole list from a fresh reply.
     */
    public final void requestNotes() {
        notePresenter = new NotePresenter(this);
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", "");
        notePresenter.loadNote(returnToken(this), map);
    }

    @Override
    public void initView() {
        toolbarTitle.setText("我的笔记");
        netLin.setVisibility(View.GONE);
        imgNet.setImageResource(R.mipmap.iv_no_course_record);
        textOne.setText("正在加载中");
        textTwo.setText("");
        // REFRESH_FOOTER_NOTHING is a static field, so this text applies to every ClassicsFooter
        // in the process, not just foot.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Auto load-more is off and the footer goes straight to its no-more-data state, so the
        // list never pages. Only pull-to-refresh triggers another request.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestNotes();
            }
        });
    }

    public void onDataLoaded(Object data) {
        if (data instanceof NoteListBean) {
            // Refresh is finished for any NoteListBean, including non-zero codes and empty data,
            // so the pull spinner stops whatever the reply holds.
            refreshLayout.finishRefresh();
            NoteListBean bean = (NoteListBean) data;
            if (bean.getCode() == 0) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    netLin.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Groups are flattened into one list, skipping null groups and groups with no
                    // notes. For example, group A with 2 notes and group B with 3 give 5 rows,
                    // with A's name on row 0 and B's name on row 2.
                    final List<NoteListBean.DataBean> notes = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        NoteListBean.DatasBean dataBean = bean.getData().get(i);
                        if (dataBean == null) {
                            continue;
                        }
                        if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                            // The first note of each group carries the group's name
                            dataBean.getList().get(0).setRootName(dataBean.getName());
                            notes.addAll(dataBean.getList());
                        }
                    }
                    // A new adapter and layout manager are installed on each load. Adapter
                    // positions index straight into notes, which the click handlers below capture.
                    PlayListNoteListAdapter adapter = new PlayListNoteListAdapter(notes, this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new PlayListNoteListAdapter.NoteItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // Opens the editor prefilled with the tapped note's text. The id
                            // passed here is what the update request sends back.
                            showEditDialog(notes.get(position).getId(), notes.get(position).getDesc());
                        }

                        @Override
                        public void onItemLongClick(View view, final int position) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(MyNoteListActivity.this, "确认删除该笔记吗？", "取消", "确认");
                            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", notes.get(position).getId());
                                    notePresenter.deleteNote(returnToken(MyNoteListActivity.this), map);
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                        }
                    });
                } else {
                    // A code 0 reply with a null or empty list and any reply with a non-zero code
                    // both end in the same empty panel.
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        } else if (data instanceof IsWxRegistBean) {
            // A code of 0 reloads the list. Any other code only shows a toast saying the delete
            // failed, and the list is left as it was.
            IsWxRegistBean bean = (IsWxRegistBean) data;
            if (bean.getCode() == 0) {
                initData();
            } else {
                ToastUtil.showToast(this, "删除失败");
            }
        } else if (data instanceof GlobalBean) {
            // A successful update closes the edit dialog if it is open and then reloads. A failure
            // shows the server's message and leaves the dialog open, so the text can be sent
            // again.
            GlobalBean globalBean = (GlobalBean) data;
            if (globalBean.getCode() == 0) {
                if (editDialog != null && editDialog.isShowing()) {
                    editDialog.dismiss();
                }
                initData();
            } else {
                ToastUtil.showToast(this, globalBean.getMsg());
            }
        }
    }

    /**
     * Builds a fresh non-cancelable dialog on each call, so back presses and outside taps don't
     * close it. It closes only from the close icon or a successful update reply.
     */
    public final void showEditDialog(final int id, String desc) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_note_edit, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        editDialog = builder.create();
        ImageView close = view.findViewById(R.id.iv_close_dialog);
        final EditText editText = view.findViewById(R.id.et_note);
        TextView titleTv = view.findViewById(R.id.tv_title);
        editText.setText(desc);
        titleTv.setText("更新笔记");
        Button confirm = view.findViewById(R.id.btn_complete);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = editText.getText().toString();
                // Empty text is ignored without feedback: no request is sent and the dialog stays
                // open.
                if (TextUtils.isEmpty(note)) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("descript", note);
                notePresenter.updateNote(returnToken(MyNoteListActivity.this), map);
            }
        });
        // Gravity, size and animation are applied to the window after show(). This anchors the
        // dialog full-width at the bottom of the screen, with its height wrapping the content.
        if (!editDialog.isShowing()) {
            editDialog.show();
            Window window = editDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_top_anim);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            editDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
            editDialog.getWindow().setBackgroundDrawable(null);
        }
        Objects.requireNonNull(editDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void showNetworkError() {
        // textOne is null once the bindings have been cleared, so a failure arriving after that is
        // ignored instead of touching unbound views.
        if (textOne == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // The message depends on connectivity at the moment the failure is handled. Offline shows
        // the no-network image and text, and online shows the load-failed ones.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    public void onLoadFailed(String msg) {
        showNetworkError();
    }

    /**
     * Hides the whole refresh layout and the retry button, so neither pull-to-refresh nor retry is
     * reachable from the empty panel.
     */
    public final void showEmptyState() {
        imgNet.setBackground(getResources().getDrawable(R.mipmap.iv_no_course_record));
        textOne.setText("暂无数据");
        textTwo.setVisibility(View.GONE);
        retry.setVisibility(View.GONE);
        netLin.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        // im_back and retry are the views routed here.
        if (view.getId() == R.id.im_back) {
            finish();
        } else if (view.getId() == R.id.retry) {
            requestNotes();
        }
    }
}
