/*
 * Shows a question-bank list for the category given by the "type" intent extra, fetching pages
 * through ExercisesBankPresenter into a RecyclerView with pull-to-refresh and load-more. On each
 * resume it reads the stored student flag: students get initList, which resets the list and
 * requests page 1, while everyone else sees a notice with a tappable phone number. Results passed
 * to handleResponse are either appended by appendData, which also advances the page counter, or
 * lead to the empty-state panel via refreshEmptyState. Type "7" loads everything in one request
 * without paging. The static getters let the anonymous listeners read the activity's fields.
 */
package cn.evnono.edu.activity.exercises;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.adapter.exercises.ExercisesBankListAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.SubjectListNewBean;
import cn.evnono.edu.bean.topic.SubjectListWrongBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import presenter.ExercisesBankPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.DrawableSpanHelper;
import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题库列表页，按 type 显示历年真题、章节练习、模拟试卷、月考、高频错题或高频考点
 */
public class ExercisesBankListActivity extends BaseActivity {
    // UI组件
    @BindView(R.id.im_back)
    ImageView imBack;

    @BindView(R.id.img_net)
    ImageView imgNet;                   // 网络状态图标

    @BindView(R.id.text_one)
    TextView textOne;                   // 提示文本1

    @BindView(R.id.text_two)
    TextView textTwo;                   // 提示文本2

    @BindView(R.id.retry)
    TextView retry;                     // 刷新按钮

    @BindView(R.id.net_lin)
    LinearLayout netLin;                // 网络状态布局

    @BindView(R.id.iv_pp_top)
    ImageView iv_pp_top;

    @BindView(R.id.tv_title)
    TextView tvTitle;                   // 标题

    @BindView(R.id.ll_height_wrong_statistics)
    LinearLayout ll_height_wrong_statistics;        // 高频错题统计

    @BindView(R.id.progress_view_circle)
    TextView progressViewCircle;

    @BindView(R.id.tv_statistics)
    TextView tvStatistics;

    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;

    @BindView(R.id.foot)
    ClassicsFooter foot;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    public ExercisesBankListAdapter adapter;
    /**
     * The single list instance handed to the adapter; initList replaces it, pull-to-refresh clears
     * it, and appendData adds to it.
     */
    public List<SubjectListNewBean.DataItemBean> dataList;
    /**
     * Category code from the intent; initView must set it before loadData or initList, since both
     * call equals on it and loadData parses it as an integer.
     */
    public String type;
    public ExercisesBankPresenter presenter;

    /**
     * Subject id and project id, both read from SharedPrefs in initData.
     */
    public int sid;
    public int projectId;
    /**
     * Next page to request; starts at 1 and is incremented only when a response brings at least
     * one item.
     */
    public int page = 1;
    /**
     * Set by the first response or by the non-student path; the delayed check in onResume reads it
     * to decide whether to show loading.
     */
    public boolean dataLoaded;

    @Override
    public int getActivityLayoutId() {
        setSingleScreen(true);
        return R.layout.activity_data_question_bank;
    }

    /**
     * Builds the request map. For type "7" the page argument is ignored: page 1 with limit 10000
     * is requested, using the subject id re-read from prefs. Otherwise, e.g. type "2" and page 3
     * gives {sid, page=3, limit=10, type_id=2}, while type "1" sends pid instead of sid.
     */
    public void loadData(int page) {
        // 特殊处理高频错题
        if (type.equals("7")) {  // 高频错题固定到第一页，不使用分页
            Map<String, Object> map = new HashMap<>();
            map.put("sid", SharedPrefs.getInstance(this).getInt(Constants.subjectTiSId));
            map.put("page", 1);
            map.put("limit", 10000);
            presenter.requestWrongList(returnToken(this), map);
        } else {
            Map<String, Object> map = new HashMap<>();
            if (type.equals("1")) { // 历年真题按项目查询
                map.put("pid", projectId);
            } else {
                map.put("sid", sid);
            }
            map.put("page", page);
            map.put("limit", 10);
            map.put("type_id", Integer.valueOf(type));
            presenter.requestSubjectList(returnToken(this), map);
        }
    }

    @Override
    public void initData() {
        // Requires the presenter created here before loadData runs.
        sid = SharedPrefs.getInstance(this).getInt(Constants.subjectTiSId);
        projectId = SharedPrefs.getInstance(this).getInt(Constants.projectId);

        presenter = new ExercisesBankPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        // Unknown type codes leave the title and empty text unchanged; only type "7" shows the
        // wrong-answer statistics row.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        imgNet.setBackgroundResource(R.drawable.login_image);
        textTwo.setVisibility(View.GONE);
        if (type.equals("1")) {
            tvTitle.setText("历年真题");
            textOne.setText("暂时没有历年真题");
        } else if (type.equals("2")) {
            tvTitle.setText("章节练习");
            textOne.setText("暂无章节练习了");
        } else if (type.equals("3")) {
            tvTitle.setText("模拟试卷");
            textOne.setText("暂时没有模拟试卷");
        } else if (type.equals("6")) {
            tvTitle.setText("月考");
            textOne.setText("暂时没有月考试题");
        } else if (type.equals("7")) {
            tvTitle.setText("高频错题");
            textOne.setText("暂时没有高频错题试题");
            ll_height_wrong_statistics.setVisibility(View.VISIBLE);
        } else if (type.equals("8")) {
            tvTitle.setText("高频考点");
            textOne.setText("暂时没有高频考点试题");
        }
    }

    /**
     * Resets the list and page before requesting, so the response appends into a fresh list; the
     * adapter is built over this same list instance. onResume calls this on each resume, so the
     * list and listeners are rebuilt each time.
     */
    public final void initList() {
        dataList = new ArrayList<>();
        page = 1;
        loadData(page);
        adapter = new ExercisesBankListAdapter(dataList, this, type);
        dataQuestionBank.setLayoutManager(new LinearLayoutManager(this));
        dataQuestionBank.setAdapter(adapter);
        adapter.setOnItemClickListener(new ExercisesBankListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 章节练习跳转选择页，其他跳转介绍页
                if (getType(ExercisesBankListActivity.this).equals("2")) {
                    SubjectListNewBean.DataItemBean dataItemBean = getDataList(ExercisesBankListActivity.this).get(position);
                    int tqId = Integer.parseInt(dataItemBean.getTq_id());
                    String name = dataItemBean.getName();
                    Intent intent1 = new Intent(ExercisesBankListActivity.this, ExercisesSelectionActivity.class);
                    intent1.putExtra("tqId", tqId);
                    intent1.putExtra("sid", getSid(ExercisesBankListActivity.this));
                    intent1.putExtra("n_name", name);
                    startActivity(intent1);
                } else {
                    if (DrawableSpanHelper.isClickAllowed()) {
                        int n_id = getDataList(ExercisesBankListActivity.this).get(position).getId();
                        int typeId = getDataList(ExercisesBankListActivity.this).get(position).getN_type();
                        String name = getDataList(ExercisesBankListActivity.this).get(position).getName();
                        Intent intent = new Intent(ExercisesBankListActivity.this, ExercisesIntroductionActivity.class);
                        intent.putExtra("n_id", n_id);
                        intent.putExtra("type", typeId);
                        intent.putExtra("sid", getSid(ExercisesBankListActivity.this));
                        // Display name for the introduction screen; type "2" never reaches this
                        // branch, so the empty string is used only for codes not listed.
                        intent.putExtra("typename", getType(ExercisesBankListActivity.this).equals("1") ? "历年真题" :
                                getType(ExercisesBankListActivity.this).equals("3") ? "模拟试卷" :
                                        getType(ExercisesBankListActivity.this).equals("6") ? "月考" :
                                                getType(ExercisesBankListActivity.this).equals("7") ? "高频错题" :
                                                        getType(ExercisesBankListActivity.this).equals("8") ? "高频考点" : "");
                        intent.putExtra("name", name);
                        startActivity(intent);
                    }
                }
            }
        });

        // 下拉刷新与上拉加载
        if (!type.equals("7")) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Refresh restarts from page 1 and clears the shared list so the first page is
                    // not appended after stale items.
                    page = 1;
                    getDataList(ExercisesBankListActivity.this).clear();
                    loadData(getPage(ExercisesBankListActivity.this));
                }
            });

            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Requests the current page value, which appendData already advanced past the
                    // last page received.
                    loadData(getPage(ExercisesBankListActivity.this));
                }
            });


            // Assigns a static field of the library class, so the text applies to every
            // ClassicsFooter in the process.
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了～";
            refreshLayout.setEnableLoadMore(true);
        } else {
            // Both gestures are disabled because type "7" loads everything at once.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 如果当前数据列表为空，显示空数据提示界面
     */
    public final void refreshEmptyState() {
        // The panel appears only when nothing is loaded at all. If page 2 comes back empty while
        // page 1 is shown, dataList is non-empty, so the panel is hidden and the list stays.
        if (dataList.size() == 0) {
            dismissLoading();
            imgNet.setBackgroundResource(R.drawable.login_image);
            textTwo.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else {
            netLin.setVisibility(View.GONE);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    public void handleResponse(Object o) {
        // Marks the load done and stops both refresh indicators first, so they end whichever
        // branch follows. Other response types are otherwise ignored.
        dataLoaded = true;
        dismissLoading1();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(true);
        if (o instanceof SubjectListWrongBean) {
            SubjectListWrongBean wrong = (SubjectListWrongBean) o;
            SubjectListWrongBean.DataBean dataBean = wrong.getData();
            if (wrong.getCode() == 0) {
                if (dataBean != null) {
                    if (dataBean.getList() != null) {
                        if (dataBean.getList().size() > 0) {
                            tvStatistics.setText("累计消灭：" + dataBean.getDead());
                            // Remaining count is total minus dead, e.g. total 40 and dead 15 shows
                            // 25.
                            progressViewCircle.setText("剩余错题：" + ((dataBean.getTotal()) - (dataBean.getDead())));
                            // The 15 has no effect because appendData skips the limit check for
                            // type "7".
                            appendData(15, dataBean.getList());
                        } else {
                            refreshEmptyState();
                        }
                    } else {
                        refreshEmptyState();
                    }
                } else {
                    refreshEmptyState();
                }
            } else {
                // A non-zero code, null data, or a null or empty list all fall through to the
                // empty-state check.
                refreshEmptyState();
            }
        } else if (o instanceof SubjectListNewBean) {
            SubjectListNewBean bean = (SubjectListNewBean) o;
            if (bean.getCode() == 0) {
                if (bean.getData() != null) {
                    if (bean.getData().getList() != null) {
                        if (bean.getData().getList().size() > 0) {
                            // limit_count serves as the total item count, which appendData
                            // compares with the accumulated list size.
                            appendData(bean.getData().getLimit_count(), bean.getData().getList());
                        } else {
                            refreshEmptyState();
                        }
                    } else {
                        refreshEmptyState();
                    }
                } else {
                    refreshEmptyState();
                }
            } else {
                refreshEmptyState();
            }
        }
    }

    /**
     * Advances the page counter only on a non-empty batch. Example: limit 23 gives sizes 10 and 20
     * after pages 1 and 2, both below 23, so auto-load stays on; at size 23 it is no longer below,
     * so no more data is signalled.
     */
    public final void appendData(int limit, List<SubjectListNewBean.DataItemBean> subjectLs) {
        if (subjectLs != null && subjectLs.size() > 0) {
            netLin.setVisibility(View.GONE);
            page++;
            dataList.addAll(subjectLs);
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
            if (!type.equals("7")) {
                if (limit > dataList.size()) {
                    refreshLayout.setEnableAutoLoadMore(true);
                } else {
                    refreshLayout.setEnableAutoLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            refreshEmptyState();
        }
    }

    @SuppressLint("ResourceAsColor")
    public void showContactText() {
        String text = "若需购买，请联系" + Constants.PHONE;

        // Start of the phone number: the phrase begins at index 1 and has length 7, so startIndex
        // is 8, the length of the fixed prefix; the span runs to the end of the text.
        int startIndex = text.indexOf("需购买，请联系") + "需购买，请联系".length();
        int endIndex = text.length();
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpan to receive taps; the transparent
        // highlight removes the pressed background.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        spanText.setSpan(new DialPhoneSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(spanText);
        textTwo.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
     * empty updateDrawState keeps the default link colour and underline off, so the green
     * ForegroundColorSpan shows as set.
     */
    public class DialPhoneSpan extends ClickableSpan {
        public DialPhoneSpan() {
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 延迟0.5秒后检查
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 仍未有数据时显示加载动画
                if (!isDataLoaded(ExercisesBankListActivity.this)) {
                    showLoading1(getWindow().getDecorView()); // 显示 Loading 动画
                }
            }
        }, 500); // 500毫秒 = 0.5秒

        String isStu = SharedPrefs.getInstance(this).getString(Constants.is_stu);

        // 判断是否为学员
        if (!TextUtils.isEmpty(isStu) && !isStu.equals("2")) {
            initList();
        } else {
            dataLoaded = true;
            netLin.setVisibility(View.VISIBLE);
            textTwo.setVisibility(View.VISIBLE);
            imgNet.setBackground(getResources().getDrawable(R.drawable.login_image));
            textOne.setText("题库仅对学员开放");
            showContactText();
        }
    }

    @OnClick({R.id.im_back, R.id.retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

            // Re-requests page 1 without touching dataList.
            case R.id.retry: // 点击刷新，重新加载第一页
                page = 1;
                loadData(page);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    /**
     * Static accessors used by the anonymous listeners; setPage returns the value it stored.
     */
    public static String getType(ExercisesBankListActivity typeActivity) {
        return typeActivity.type;
    }

    public static List<SubjectListNewBean.DataItemBean> getDataList(ExercisesBankListActivity typeActivity) {
        return typeActivity.dataList;
    }

    public static int getSid(ExercisesBankListActivity typeActivity) {
        return typeActivity.sid;
    }

    public static int getPage(ExercisesBankListActivity typeActivity) {
        return typeActivity.page;
    }

    public static int setPage(ExercisesBankListActivity typeActivity, int page) {
        typeActivity.page = page;
        return page;
    }

    public static boolean isDataLoaded(ExercisesBankListActivity activity) {
        return activity.dataLoaded;
    }

}
