/*
 * Shows the user's practice records for one project and subject, filtered by one of six exercise
 * types, with a statistics card and a paged record list. initData reads the project id, subject id
 * and project list from shared preferences, then builds a subject tab row and a type tab row.
 * Choosing a subject or a type resets page to 1 and asks the presenter for both the statistics and
 * the first page of records. onDataLoaded handles both kinds of response: RecodeBean pages are
 * appended to records, and StatisticsBean counts fill the card and the progress ring. subjectId,
 * projectId, typeId, page and records are shared state that every request reads, and the subject
 * picker started through subjectLauncher can change the subject on return.
 */
package cn.evnono.edu.activity.exercises;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.change.CourseSubjectAllActivity;
import cn.evnono.edu.activity.exercises.dos.DoExercisesActivity;
import cn.evnono.edu.adapter.course.course.CourseTabListAdapter;
import cn.evnono.edu.adapter.exercises.ExercisesRecodeAdapter;
import cn.evnono.edu.base.BaseActivity;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean.DataBean;
import cn.evnono.edu.bean.topic.RecodeBean;
import cn.evnono.edu.bean.topic.StatisticsBean;
import cn.evnono.edu.view.CircleProgressBar;
import cn.evnono.edu.view.SmartRefresh1Layout;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import presenter.exercises.RecodePresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.util.DrawableSpanHelper;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import util.ToastUtil;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExercisesRecodeActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_image)
    RelativeLayout imBack;
    @BindView(R.id.img_do_recode_retry)
    ImageView ivDoRecodeRetry;
    @BindView(R.id.tv_do_recode_no)
    TextView tvDoRecodeNo;
    @BindView(R.id.lin_kong)
    LinearLayout linKong;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefresh1Layout smartRefresh1Layout;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.progress_view_circle)
    CircleProgressBar progressViewCircle;
    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_err)
    TextView textErr;
    @BindView(R.id.card_data)
    CardView cardData;

    @BindView(R.id.data_card_rental)
    LinearLayout dataCardRental;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;
    @BindView(R.id.data_card_errors)
    LinearLayout dataCardErrors;
    @BindView(R.id.data_card_philosophy)
    LinearLayout dataCardPhilosophy;

    public RecodePresenter presenter;
    /**
     * Both ids are sent with every request; the subjectId field is set only in selectSubject and
     * stays 0 until a subject has been matched or the first subject is chosen as a fallback.
     */
    public int projectId, subjectId;
    public String subjectName;
    public ExercisesRecodeAdapter recodeAdapter;
    /**
     * Page numbers start at 1; loadRecords clears the list when page is 1, and load-more
     * increments it before requesting.
     */
    public int page = 1;
    /**
     * Must be one of the entries in typeIds, because loadTypeStats parses it as an integer; "2" is
     * the first type tab.
     */
    public String typeId = "2"; // 默认章节练习

    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    /**
     * Adapter for the subject tab row only; the type tab row uses a separate local adapter.
     */
    public CourseTabListAdapter tabAdapter;
    public List<DataBean.SubjectListBean> subjectList;
    /**
     * All projects parsed from the stored JSON; subjectList is the subject list of the project
     * whose id matches projectId.
     */
    public List<DataBean> proList;
    // 从科目选择页返回后需同步科目标签的选中与滚动
    public boolean selectPending;

    @BindView(R.id.rv_tabtype)
    RecyclerView rvTabtype;

    /**
     * 使用 ActivityResultLauncher 启动科目选择页面
     */
    public ActivityResultLauncher<Integer> subjectLauncher;


    /**
     * The same list instance is handed to the adapter, cleared in place and appended to, so the
     * adapter always shows this list.
     */
    public List<RecodeBean.DataBean.TTnlogListBean> records = new ArrayList<>();
    /**
     * tabNames and typeIds are parallel arrays: the tab at position i sends typeIds[i], so tab 1
     * sends "1" and tab 3 sends "6".
     */
    public String [] tabNames=new String[]{"章节练习","历年真题","模拟试卷","月考","高频错题","高频考点"};
    public String [] typeIds=new String[]{"2","1","3","6","7","8"};

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_exercises_recode;
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {
        // The presenter must exist before selectSubject runs further down, because that call sends
        // the first requests.
        presenter = new RecodePresenter(this);
        // Only load-more is enabled; pulling to refresh is off, so the first page is reloaded only
        // by selection changes or the retry image.
        smartRefresh1Layout.setEnableAutoLoadMore(true);
        smartRefresh1Layout.setEnableRefresh(false);
        // This assigns a static field, so the text applies to every ClassicsFooter, not only this
        // screen's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多记录了～";
        smartRefresh1Layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onDataLoaded appends the new page to
                // records.
                page++;
                loadRecords(page, typeId);
            }
        });
        // 初始化 subjectLauncher
        subjectLauncher = registerForActivityResult(new ActivityResultContract<Integer, String>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Integer input) {
                Intent intent = new Intent(ExercisesRecodeActivity.this, CourseSubjectAllActivity.class);
                intent.putExtra("type", 2);
                // The current subject id is passed only when the selected tab position falls
                // inside subjectList.
                if (subjectList != null && subjectList.size() > tabAdapter.getSelectedPosition()) {
                    intent.putExtra("select_postion", subjectList.get(tabAdapter.getSelectedPosition()).getS_id());
                }
                return intent;
            }

            @Override
            public String parseResult(int resultCode, @Nullable Intent intent) {
                // Only result code 2001 counts as a choice; the first subject of the first
                // returned project is applied here, inside parseResult, which always returns null,
                // so the callback only logs null.
                if (resultCode == 2001) {
                    @SuppressWarnings("unchecked")
                    List<DataBean> selectedList = (List<DataBean>) intent.getSerializableExtra("result");
                    if (selectedList != null && selectedList.size() > 0) {
                        if (selectedList.get(0).getSubject_list() != null && selectedList.get(0).getSubject_list().size() > 0) {
                            // Setting selectPending makes selectSubject also scroll to and
                            // highlight the matching subject tab.
                            selectPending = true;
                            selectSubject(subjectList, selectedList.get(0).getSubject_list().get(0).getS_id());
                        }
                    }
                }
                return null;
            }
        }, new ActivityResultCallback<String>() {
            @Override
            public void onActivityResult(String result) {
                LogUtil.log(result);
            }
        });
        projectId = SharedPrefs.getInstance(this).getInt(Constants.projectId);
        int subjectId = SharedPrefs.getInstance(this).getInt(Constants.subjectTiSId);
        proList = JsonUtil.fromJsonList(SharedPrefs.getInstance(this).getString(Constants.pro_list), DataBean.class);
        // Without a stored project, a stored subject and a parsed project list the screen cannot
        // build its requests, so it shows a toast and closes.
        if (projectId != 0 && subjectId != 0 && proList != null) {
            DataBean selectedProject = null;
            int selectedIndex = 0;
            // Finds the project with the stored id and the index of the stored subject in its
            // list; with subject ids [11, 12, 13] and a stored 13, selectedIndex becomes 2, and it
            // stays 0 when nothing matches.
            for (int i = 0; i < proList.size(); i++) {
                DataBean bean = proList.get(i);
                if (bean.getId() == projectId) {
                    if (bean.getSubject_list() != null) {
                        selectedProject = bean;
                        for (int j = 0; j < bean.getSubject_list().size(); j++) {
                            if (bean.getSubject_list().get(j).getS_id() == subjectId) {
                                selectedIndex = j;
                                break;
                            }
                        }
                    }
                }
            }
            if (selectedProject != null && selectedProject.getSubject_list() != null) {
                subjectList = selectedProject.getSubject_list();
                tabAdapter = new CourseTabListAdapter(subjectList, this);
                tabAdapter.setSelectedPosition(selectedIndex);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTab.setLayoutManager(layoutManager);
                rvTab.setAdapter(tabAdapter);
                // selectPending is false at this point, so selectSubject only sets the subject and
                // loads data; the tab scroll is posted separately below.
                int currentSubId = SharedPrefs.getInstance(ExercisesRecodeActivity.this).getInt(Constants.subjectTiSId);
                selectSubject(subjectList, currentSubId);
                if (selectedIndex != 0) {
                    final int finalSelectedIndex = selectedIndex;
                    // Posted so the scroll runs after rvTab has been laid out with the adapter.
                    rvTab.post(() -> scrollTabTo(finalSelectedIndex));
                }
                tabAdapter.setOnItemClickListener(new CourseTabListAdapter.OnTabClickListener() {
                    @Override
                    public void onTabClick(DataBean.SubjectListBean item, int position) {
                        rvTab.post(() -> scrollToPosition(position));
                        // selectPending is false here, so selectSubject does not scroll or
                        // highlight; the click handler scrolls the tab itself.
                        selectSubject(subjectList, subjectList.get(position).getS_id());
                    }

                    private void scrollToPosition(int position) {
                        smoothScrollTo(rvTab, position);
                    }
                });
            }
        } else {
            ToastUtil.showToast(this, "数据异常请退出APP重进试一下吧");
            finish();
        }
        // The type tabs reuse the subject bean type with only a name set; a click maps its
        // position to typeIds rather than reading an id from the bean.
        List<DataBean.SubjectListBean> subjectList = new ArrayList<>();

        for (int j=0;j<tabNames.length;j++){
            DataBean.SubjectListBean bean =new DataBean.SubjectListBean();
            bean.setS_name(tabNames[j]);
            subjectList.add(bean);
        }
        CourseTabListAdapter tabAdapter=new CourseTabListAdapter(subjectList,this);
        tabAdapter.setSelectedPosition(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTabtype.setLayoutManager(layoutManager);
        rvTabtype.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new CourseTabListAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(DataBean.SubjectListBean item, int position) {
                rvTabtype.post(() -> scrollToPosition(position));
                // Changing the type reloads both the statistics and the first page for the current
                // subject.
                typeId=typeIds[position];
                page = 1;
                loadTypeStats(typeId);
                loadRecords(page,typeId);
            }
            private void scrollToPosition(int position) {
                smoothScrollTo(rvTabtype, position);
            }
        });

    }

    private void scrollTabTo(int position) {
        smoothScrollTo(rvTab, position);
    }

    /**
     * Only the vertical snap is overridden, so the horizontal tab rows keep the scroller's default
     * horizontal snapping; the RecyclerView must already have a LinearLayoutManager, because of
     * the cast.
     */
    public final void smoothScrollTo(RecyclerView recyclerView, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    /**
     * Opens the picker only when projectId matches a project in proList; the size passed to launch
     * is not used when building the intent.
     */
    public final void launchSubjectPicker() {
        if (proList == null) {
            return;
        }
        for (int i = 0; i < proList.size(); i++) {
            DataBean bean = proList.get(i);
            int beanId = bean.getId();
            if (projectId != 0 && projectId == beanId) {
                subjectLauncher.launch(proList.size());
                break;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        toolbarTitle.setText("做题记录");
        // Sets the empty-state image and text that linKong shows when there are no records.
        ivDoRecodeRetry.setBackground(ContextCompat.getDrawable(this, R.mipmap.iv_no_course_record));
        tvDoRecodeNo.setText("还没有做题记录哦～");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loading indicator that is still showing when the screen is closed.
        dismissLoading();
    }

    @OnClick({R.id.toolbar_image, R.id.img_do_recode_retry, R.id.text_subject_more})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.toolbar_image) {
            finish();
        } else if (i == R.id.img_do_recode_retry) {
            // Retry reloads the first page of the current type; the statistics card is not
            // requested again.
            page = 1;
            loadRecords(page, typeId);
        } else if (i == R.id.text_subject_more) {
            launchSubjectPicker();
        }
    }

    public void clearRecords() {
        // Clears in place so the adapter, which holds the same list, sees the change after a
        // notify.
        if (records != null) records.clear();
    }

    public void updateProgress(int progress) {
        // Guards against a call after the views are no longer bound.
        if (progressViewCircle == null) return;
        progressViewCircle.setProgress(progress);
    }

    /**
     * Looks up subId in subjectList and stores its id and name; if no subject has been stored yet,
     * the first subject is used, so with ids [5, 6] and subId 9 on the first call, subjectId
     * becomes 5, while a later unmatched id keeps the previous subject. It always ends by
     * reloading the statistics and page 1.
     */
    public final void selectSubject(List<DataBean.SubjectListBean> subjectList, int subId) {
        if (subjectList == null || subjectList.size() <= 0) {
            return;
        }
        if (subId != 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                DataBean.SubjectListBean item = subjectList.get(i);
                if (subId == item.getS_id()) {
                    this.subjectId = item.getS_id();
                    this.subjectName = item.getS_name();
                    // The pending flag is consumed here so that only the selection coming back
                    // from the picker moves the tab row.
                    if (selectPending) {
                        if (tabAdapter != null) {
                            smoothScrollTo(rvTab, i);
                            tabAdapter.setSelectedPosition(i);
                        }
                        selectPending = false;
                    }
                    break;
                }
            }
        }
        if (this.subjectId == 0) {
            if (selectPending) {
                if (tabAdapter != null) {
                    tabAdapter.setSelectedPosition(0);
                    smoothScrollTo(rvTab, 0);
                }
                selectPending = false;
            }
            this.subjectId = subjectList.get(0).getS_id();
            this.subjectName = subjectList.get(0).getS_name();
        }
        page = 1;
        loadTypeStats(typeId);
        loadRecords(page, typeId);
    }

    /**
     * 加载记录
     */
    public void loadRecords(int page, String typeId) {
        // A first-page load resets the no-more-data flag and empties the visible list at once,
        // before the response arrives.
        if (page == 1) {
            smartRefresh1Layout.setNoMoreData(false);
            clearRecords();
            if (recodeAdapter != null) recodeAdapter.notifyDataSetChanged();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size of 10 matches the "fewer than 10 means last page" check in onDataLoaded.
        params.put("limit", 10);
        params.put("sid", subjectId);
        params.put("pid", projectId);
        params.put("type_id", typeId);
        presenter.getRecodeList(returnToken(this), params);
    }

    public void loadTypeStats(String typeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("subject_id", subjectId);
        // "0" asks for all six type ids at once; any other value must parse as an integer,
        // otherwise parseInt throws NumberFormatException.
        if (typeId.equals("0")) {
            params.put("type_ids", new int[]{1, 2, 3, 6, 7, 8});
        } else {
            params.put("type_ids", new int[]{Integer.parseInt(typeId)});
        }
        presenter.getRecodeStatistics(returnToken(this), params);
    }

    /**
     * Enlarges every character except the last by 1.5 times and leaves the last at normal size, so
     * "12道" shows a large "12" and a normal "道"; the text must be at least one character long.
     */
    public final SpannableString formatCountText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1f), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Hides the data card and shows the empty panel, whose image reloads the first page when
     * tapped.
     */
    public void showLoadFailure() {
        dismissLoading();
        cardData.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        tvDoRecodeNo.setText("数据加载失败点击图片重试");
    }

    public void showNetworkError(String errorMsg) {
        dismissLoading();
        // The message depends on whether the device has a network connection, and either way the
        // user is told to tap the image to retry.
        boolean isNetAvailable = NetworkUtils.isNetworkAvailable(this);
        cardData.setVisibility(View.GONE);
        linKong.setVisibility(View.VISIBLE);
        if (!isNetAvailable) {
            tvDoRecodeNo.setText("您的网络好像出现了点问题点击图片重试");
        } else {
            tvDoRecodeNo.setText("数据加载失败点击图片重试");
        }
    }

    /**
     * Handles both response types from the presenter: record pages and statistics.
     */
    public void onDataLoaded(Object data) {
        dismissLoading();
        if (data instanceof RecodeBean) {
            // Called for every record response so that the load-more footer never stays spinning,
            // even on failure codes.
            smartRefresh1Layout.finishLoadMore();
            RecodeBean recodeBean = (RecodeBean) data;
            int code = recodeBean.getCode();
            if (code == 0) {
                RecodeBean.DataBean dataBean = recodeBean.getData();
                if (dataBean != null) {
                    List<RecodeBean.DataBean.TTnlogListBean> t_tnlog_list = dataBean.getT_tnlog_list();
                    if (t_tnlog_list != null && t_tnlog_list.size() > 0) {
                        cardData.setVisibility(View.VISIBLE);
                        linKong.setVisibility(View.GONE);
                        // A page with fewer than 10 rows is the last; for example, 7 rows turns
                        // off further loading.
                        if (t_tnlog_list.size() < 10) {
                            smartRefresh1Layout.setNoMoreData(true);
                        }
                        records.addAll(t_tnlog_list);
                        // The adapter and the layout manager are created once and reused for later
                        // pages; vertical scrolling is disabled on this list's layout manager.
                        if(recodeAdapter==null){
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            recyclerView.setLayoutManager(layoutManager);
                            recodeAdapter = new ExercisesRecodeAdapter(this, records);
                            recyclerView.setAdapter(recodeAdapter);
                        }
                        // Passes the current type and subject name on every page, since either may
                        // have changed since the adapter was created.
                        recodeAdapter.setModeAndExtra(typeId, subjectName);
                        recodeAdapter.setData(records);
                        // The listener reads records at click time, so it stays correct after
                        // later pages are appended.
                        recodeAdapter.setOnItemClickListener(new ExercisesRecodeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Proceeds only when DrawableSpanHelper.isClickAllowed() returns
                                // true and records is not empty.
                                if (DrawableSpanHelper.isClickAllowed() && records.size() > 0) {
                                    int type = records.get(position).getType_id();
                                    int id = records.get(position).getId();
                                    int isRepair = records.get(position).getIs_repair();
                                    Intent intent = new Intent(ExercisesRecodeActivity.this, DoExercisesActivity.class);
                                    intent.putExtra("type", type);
                                    intent.putExtra("h_type", 3);
                                    intent.putExtra("style", 4);
                                    intent.putExtra("exam_id", id);
                                    intent.putExtra("is_repair", isRepair);
                                    intent.putExtra("t_dotype", 4);
                                    intent.putExtra("s_type", "[-1]");
                                    intent.putExtra("s_id", subjectId);
                                    intent.putExtra("p_id", projectId);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // An empty page after earlier rows means the end of the data; an empty
                        // first page shows the empty panel.
                        if (recodeAdapter != null && recodeAdapter.getList().size() > 0) {
                            smartRefresh1Layout.setNoMoreData(true);
                        } else {
                            cardData.setVisibility(View.GONE);
                            linKong.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A response with no data object is handled the same way as an empty page.
                    if (recodeAdapter != null && recodeAdapter.getList().size() > 0) {
                        smartRefresh1Layout.setNoMoreData(true);
                    } else {
                        cardData.setVisibility(View.GONE);
                        linKong.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A non-zero code for a record page shows the failure panel.
                showLoadFailure();
            }
        } else if (data instanceof StatisticsBean) {
            StatisticsBean statisticsBean = (StatisticsBean) data;
            int code = statisticsBean.getCode();
            if (code == 0) {
                StatisticsBean.DataBean dataBean = statisticsBean.getData();
                if (dataBean != null) {
                    int all = dataBean.getAll();
                    int doX = dataBean.getDoX();
                    int err = dataBean.getErr();
                    textDo.setText(formatCountText(doX + "道"));
                    textAll.setText(formatCountText(all + "道"));
                    textErr.setText(formatCountText(err + "道"));
                    // A doX of 0 gives 0% without dividing; otherwise the share is rounded up, so
                    // 3 done out of 7 is 42.86, which shows as 43.
                    if (doX == 0) {
                        updateProgress(0);
                    } else {
                        int percent = (int) Math.ceil(doX / (double) all * 100);
                        updateProgress(percent);
                    }
                }
            } else if (code == -5) {
                // Code -5 sends the user to sign in, passing the code as a string.
                startLogin(String.valueOf(code));
            } else {
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
