/*
 * Runs the question-practice home screen. Each load reads the student flag, project id, subject id
 * and project list from SharedPrefs, asks the presenter for today's totals, per-category progress
 * and a resumable exercise, and builds a horizontal tab list of the current project's subjects.
 * onDataLoaded takes the response beans, switches on their type, and fills the counters, the
 * accuracy, the progress tiles and the continue row. When stored data is incomplete it calls
 * requestTermSign, at most three times until the retry button resets the count. Non-students get a
 * trial panel with a phone number that can be tapped to dial.
 */
package cn.evnono.edu.fragment.exercises;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import agreement.AgreementApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.change.CourseSubjectAllActivity;
import cn.evnono.edu.activity.exercises.ExercisesBankListActivity;
import cn.evnono.edu.activity.exercises.ExercisesCollectionActivity;
import cn.evnono.edu.activity.exercises.ExercisesRecodeActivity;
import cn.evnono.edu.activity.exercises.ExercisesSimulatedExamActivity;
import cn.evnono.edu.activity.exercises.ExercisesWrongActivity;
import cn.evnono.edu.activity.exercises.dos.DoExercisesActivity;
import cn.evnono.edu.adapter.course.course.CourseTabListAdapter;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.course.CourseProlistBean;
import cn.evnono.edu.bean.exercises.SubjectContinueBean;
import cn.evnono.edu.bean.topic.SubjectStatisticsBean;
import cn.evnono.edu.bean.topic.SubjectTopBean;
import cn.evnono.edu.bean.login.HomeLoginBean;
import cn.evnono.edu.bean.login.UserDataBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import presenter.exercises.ExercisesPresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.DeviceUtils;
import app.util.DensityUtils;
import app.util.DrawableSpanHelper;
import app.util.JsonUtil;
import app.util.LogUtil;
import app.util.ProjectStore;
import app.util.SharedPrefs;
import util.ToastUtil;
import app.util.UserSessionHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 刷题主页
 */
public class ExercisesFragment extends BaseFragment {

    @BindView(R.id.ll_subject_continue)
    LinearLayout llSubjectContinue;
    @BindView(R.id.fl_subject_main)
    LinearLayout fl_subject_main;
    @BindView(R.id.fl_subject_sollection)
    LinearLayout flSubjectSollection;
    @BindView(R.id.fl_subject_hight_wrong)
    RelativeLayout flSubjectHigtWrong;
    @BindView(R.id.fl_subject_high_exam)
    RelativeLayout flSubjectHighExam;
    @BindView(R.id.fl_subject_chapter)
    LinearLayout flSubjectChapter;
    @BindView(R.id.fl_subject_recode)
    LinearLayout flSubjectRecode;
    @BindView(R.id.fl_subject_yue)
    LinearLayout flSubjectYue;
    @BindView(R.id.tv_subject_continue)
    TextView tvSubjectContinue;
    @BindView(R.id.tv_subject_chapter_num)
    TextView tvSubjectChapterNum;
    @BindView(R.id.tv_subject_collection_num)
    TextView tvSubjectCollectionNum;
    @BindView(R.id.tv_subject_recode_num)
    TextView tvSubjectRecodeNum;
    @BindView(R.id.tv_subject_yue_num)
    TextView tvSubjectYueNum;
    @BindView(R.id.tv_ic_subject_wrong_num)
    TextView tvIcSubjectWrongNum;
    @BindView(R.id.tv_ic_subject_exam_num)
    TextView tvIcSubjectExamNum;
    /**
     * Created in initData. loadSubjectData sends every request through it.
     */
    public ExercisesPresenter subjectPresenter;
    public String argument1;
    public String argument2;
    /**
     * Set by loadSubjectData only after the stored ids pass its check. The collection tab can also
     * fill it from SharedPrefs while it is still 0.
     */
    public int subjectId;
    /**
     * Resumable exercise from the last SubjectContinueBean with code 0 and non-null data.
     * openDoExercises does nothing while this is null.
     */
    public SubjectContinueBean.DataBean continueData;
    /**
     * Parsed from the pro_list JSON in SharedPrefs on every load. openCourseSelector needs it
     * non-null to launch the picker.
     */
    public List<CourseProlistBean.DataBean> proList;
    public String subjectName;
    /**
     * Registered in initData and launched by openCourseSelector. Its Integer input is not used
     * when the Intent is built.
     */
    public ActivityResultLauncher<Integer> courseSubjectLauncher;
    @BindView(R.id.ll_search_subject)
    LinearLayout liSubjectFilter;
    @BindView(R.id.tv_trail_retry)
    TextView tvTrialRetry;
    @BindView(R.id.tv_subject_today_num)
    TextView tv_subject_today_num;
    @BindView(R.id.tv_subject_today_accuracy)
    TextView tv_subject_today_accuracy;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_audition_null)
    RelativeLayout rlAuditionNull;
    @BindView(R.id.iv_tab_course_more)
    ImageView ivTabCourseMore;
    @BindView(R.id.tv_audition_null_a)
    TextView tvAuditionNullA;
    @BindView(R.id.tv_audition_null_b)
    TextView tvAuditionNullB;
    @BindView(R.id.tv_audition_null_c)
    TextView tvAuditionNullC;
    @BindView(R.id.iv_audition_null)
    ImageView ivAuditionNull;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.cv_subject)
    CardView cvSubject;
    @BindView(R.id.lin_main)
    LinearLayout linMain;

    /**
     * Counts requestTermSign calls made while stored data is incomplete. Only onRetryClicked sets
     * it back to 0.
     */
    public int retryCount = 0;
    /**
     * Set when the subject picker returns a selection and reloadData has already run, so that the
     * onResume that follows skips a second load. onResume clears it after one use.
     */
    public boolean skipResumeRefresh;
    /**
     * Read from SharedPrefs before loadSubjectData's check, so it updates even when that load
     * stops early.
     */
    public int projectId;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_exercises;
    }

    /**
     * Sends term_type 3 on tablets and 4 otherwise, with is_agree_sign always 1, through a new
     * AgreementApi built with this fragment and the current token.
     */
    public void requestTermSign() {
        Map<String, Object> mapSign = new HashMap<>();

        if (DeviceUtils.isTablet(getContext())) {
            mapSign.put("term_type", 3);
        } else {
            mapSign.put("term_type", 4);
        }

        mapSign.put("is_agree_sign", 1);
        AgreementApi api = new AgreementApi(this);
        api.submitAgreeSign(returnToken(), mapSign);
    }

    /**
     * Resetting the counter lets the next load call requestTermSign again, up to three more times,
     * if the stored data is still incomplete.
     */
    private void onRetryClicked(View v) {
        showLoading();
        retryCount = 0;
        loadSubjectData();
    }

    /**
     * Uses the project and subject ids from the last load together with continueData. Only the
     * first s_type element is sent, wrapped in brackets: an array {5} gives "[5]". An empty array
     * leaves the extra out.
     */
    public final void openDoExercises() {
        if (continueData == null) {
            return;
        }
        Intent intent = new Intent(getContext(), DoExercisesActivity.class);
        intent.putExtra("type", continueData.getType());
        intent.putExtra("tq_id", continueData.getTq_id());
        intent.putExtra("t_dotype", continueData.getT_dotype());
        if (continueData.getS_type().length > 0) {
            intent.putExtra("s_type", "[" + continueData.getS_type()[0] + "]");
        }
        intent.putExtra("s_id", subjectId);
        intent.putExtra("p_id", projectId);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // Today's count and accuracy show 0 until a SubjectTopBean arrives.
        subjectPresenter = new ExercisesPresenter(this);
        tv_subject_today_accuracy.setText("0%");
        tv_subject_today_num.setText("0");
        // The Activity Result API only accepts registration before the fragment is started, which
        // is why the launcher is created here and not on click.
        courseSubjectLauncher = registerForActivityResult(new ActivityResultContract<Integer, String>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Integer integer) {
                // The picker always opens with type 1, whatever Integer the launch passes.
                Intent intent = new Intent(getContext(), CourseSubjectAllActivity.class);
                intent.putExtra("type", 1);
                return intent;
            }

            @Override
            public String parseResult(int i, @Nullable Intent intent) {
                // A new selection is result code 2001 with a non-empty serializable "result" list.
                // It sets skipResumeRefresh and reloads at once, so the resume after returning
                // does not load a second time. Any other code changes nothing. The contract always
                // returns null, so the callback only logs null.
                if (i == 2001) {
                    List result = (List) intent.getSerializableExtra("result");
                    if (result != null && result.size() > 0) {
                        setSkipResumeRefresh(ExercisesFragment.this, true);
                        reloadData(ExercisesFragment.this);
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
    }

    @Override
    public void initView(View view) {
        // Posted so that it runs after layout, when getWidth returns the measured width and not 0.
        // Example: width 700 px and a margin of 30 px give a half width of 350 - 30 = 320, a
        // collection height of (int)(320 / 1.37) = 233 and a record height of (int)(320 / 2.3) =
        // 139.
        fl_subject_main.post(new Runnable() {
            @Override
            public void run() {

                int marginPad = DensityUtils.dp2px(getContext(), 10f);//布局与布局之间的
                int layoutHalfWidth = fl_subject_main.getWidth() / 2 - marginPad;//每一个布局的宽度
                //计算 收藏的宽高
                int sollectionHeight = (int) (layoutHalfWidth / 1.37);
                // The collection tile sits left of the two stacked tiles, and its right margin is
                // the gap between the columns.
                LinearLayout.LayoutParams layoutSollection = (LinearLayout.LayoutParams) flSubjectSollection.getLayoutParams();
                layoutSollection.width = layoutHalfWidth;
                layoutSollection.height = sollectionHeight;
                layoutSollection.rightMargin = marginPad;
                flSubjectSollection.setLayoutParams(layoutSollection);
                //最高错题
                LinearLayout.LayoutParams layoutHighWrong = (LinearLayout.LayoutParams) flSubjectHigtWrong.getLayoutParams();
                layoutHighWrong.width = layoutHalfWidth;
                // The two stacked tiles each take half the collection height minus half the
                // margin. The upper one also gets the margin as a bottom gap, so the stack matches
                // the collection tile: 233 / 2 - 15 = 101, and 101 + 30 + 101 = 232.
                layoutHighWrong.height = sollectionHeight / 2 - marginPad / 2;
                layoutHighWrong.leftMargin = 0;
                layoutHighWrong.bottomMargin = marginPad;
                flSubjectHigtWrong.setLayoutParams(layoutHighWrong);
                //高频考试
                LinearLayout.LayoutParams layoutHighExam = (LinearLayout.LayoutParams) flSubjectHighExam.getLayoutParams();
                layoutHighExam.width = layoutHalfWidth;
                layoutHighExam.height = sollectionHeight / 2 - marginPad / 2;
                layoutHighExam.leftMargin = 0;
                flSubjectHighExam.setLayoutParams(layoutHighExam);
                //作答记录
                LinearLayout.LayoutParams layoutRecode = (LinearLayout.LayoutParams) flSubjectRecode.getLayoutParams();
                layoutRecode.width = layoutHalfWidth;
                // The record and yue tiles share one height so the second row lines up.
                int recodeHeight = (int) (layoutHalfWidth / 2.3);
                layoutRecode.height = recodeHeight;
                layoutRecode.rightMargin = marginPad;
                flSubjectRecode.setLayoutParams(layoutRecode);
                //月考
                LinearLayout.LayoutParams layoutYue = (LinearLayout.LayoutParams) flSubjectYue.getLayoutParams();
                layoutYue.width = layoutHalfWidth;
                layoutYue.height = recodeHeight;
                layoutYue.leftMargin = 0;
                flSubjectYue.setLayoutParams(layoutYue);
            }
        });
        tvTrialRetry.setOnClickListener(this::onRetryClicked);
        // Load-more is disabled and marked finished, so only pull-to-refresh is active. A refresh
        // reloads everything.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData(ExercisesFragment.this);
            }
        });
    }

    /**
     * Only is_stu "1" loads data. "2" or an empty value shows the trial panel. Any other value
     * leaves the views as they are.
     */
    public final void loadSubjectData() {
        String isStu = SharedPrefs.getInstance(getActivity()).getString(Constants.is_stu);
        if (isStu.equals("1")) {
            linMain.setVisibility(View.VISIBLE);
            cvSubject.setVisibility(View.VISIBLE);
            showLoading();
            // The practice-index request goes out before the check below, so today's totals still
            // load when project or subject data is missing.
            subjectPresenter.loadPracticeIndex(returnToken());

            projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
            int subjectId = SharedPrefs.getInstance(getContext()).getInt(Constants.subjectTiSId);
            String subjectName = SharedPrefs.getInstance(getContext()).getString(Constants.subjectTiSName);
            // Assigns the field and a local copy in one step. A null or unparsable list fails the
            // check below.
            List<CourseProlistBean.DataBean> proList = this.proList = JsonUtil.parseList(SharedPrefs.getInstance(getContext()).getString(Constants.pro_list), CourseProlistBean.DataBean.class);
            // If the project id or subject id is 0, or the list is null, the load stops before the
            // progress, continue and tab steps. The first three such loads in a retry window call
            // requestTermSign. A fourth returns without doing anything more.
            if (projectId == 0 || subjectId == 0 || proList == null) {
                if (retryCount < 3) {
                    requestTermSign();
                    ++retryCount;
                }
                return;
            }
            // The fields change only once the stored values are complete, so the click handlers
            // keep the last valid ids.
            this.subjectId = subjectId;
            this.subjectName = subjectName;
            if (subjectId != 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("sid", this.subjectId);
                // Progress and continue requests send the same subject id under different keys:
                // sid for progress and subject_id for continue.
                subjectPresenter.loadProgress(returnToken(), map);

                Map<String, Object> mapContinue = new HashMap<>();
                mapContinue.put("subject_id", this.subjectId);
                subjectPresenter.loadContinueExam(this.returnToken(), mapContinue);

            }
            // Finds the project entry whose id matches and records where the current subject sits
            // in its list. If the subject is absent, selectIndex stays 0 and the first tab is
            // selected. The loop does not break, so a later entry with the same id replaces an
            // earlier one.
            CourseProlistBean.DataBean project = null;
            int selectIndex = 0;
            for (int i = 0; i < proList.size(); i++) {
                CourseProlistBean.DataBean proBean = proList.get(i);
                if (proBean.getId() == projectId && proBean.getSubject_list() != null) {
                    for (int j = 0; j < proBean.getSubject_list().size(); j++) {
                        if (proBean.getSubject_list().get(j).getS_id() == this.subjectId) {
                            selectIndex = j;
                            break;
                        }
                    }
                    project = proBean;
                }
            }
            if (project != null && project.getSubject_list() != null) {
                // The adapter is rebuilt on every load, so the selected tab always matches the
                // stored subject.
                CourseTabListAdapter adapter = new CourseTabListAdapter(project.getSubject_list(), this);
                adapter.setSelectedPosition(selectIndex);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTab.setLayoutManager(layoutManager);
                rvTab.setAdapter(adapter);
                // Index 0 is already in view. Other indexes are scrolled after a post, once the
                // new adapter has been laid out.
                if (selectIndex != 0) {
                    int finalSelectIndex = selectIndex;
                    rvTab.post(() -> scrollTabTo(finalSelectIndex));
                }
                // A tab tap scrolls to the tab, stores the chosen subject through ProjectStore,
                // then calls reloadData, which reads project and subject from SharedPrefs again.
                // That is why the save comes first.
                adapter.setOnItemClickListener(new CourseTabListAdapter.OnTabClickListener() {
                    @Override
                    public void onTabClick(CourseProlistBean.DataBean.SubjectListBean subject, int position) {
                        rvTab.post(() -> scrollToTab(position));
                        ProjectStore.saveTikuSubject(getContext(), subject.getS_id(), subject.getS_name());
                        reloadData(ExercisesFragment.this);
                    }

                    private void scrollToTab(int position) {
                        smoothScrollTabTo(ExercisesFragment.this, rvTab, position);
                    }
                });
            }
        } else if (isStu.equals("2") || TextUtils.isEmpty(isStu)) {
            showTrialEmpty();
        }
    }

    /**
     * Static entry point so the anonymous listener and contract classes can trigger a full load on
     * this fragment.
     */
    public static void reloadData(ExercisesFragment fragment) {
        fragment.loadSubjectData();
    }

    /**
     * Returns the value it stores, so a call can also be used as a condition.
     */
    public static boolean setSkipResumeRefresh(ExercisesFragment fragment, boolean value) {
        fragment.skipResumeRefresh = value;
        return value;
    }

    /**
     * Static route from the tab listener to smoothScrollTo on the given fragment.
     */
    public static void smoothScrollTabTo(ExercisesFragment fragment, RecyclerView rvTab, int position) {
        fragment.smoothScrollTo(rvTab, position);
    }

    private void scrollTabTo(int position) {
        smoothScrollTo(rvTab, position);
    }

    /**
     * Replaces the whole practice screen with the trial panel. The retry link is hidden, so the
     * panel stays until a later load with is_stu "1" makes the main views visible again.
     */
    public void showTrialEmpty() {
        liSubjectFilter.setVisibility(View.GONE);
        cvSubject.setVisibility(View.GONE);
        rlAuditionNull.setVisibility(View.VISIBLE);
        linMain.setVisibility(View.GONE);
        ivAuditionNull.setBackground(getResources().getDrawable(R.drawable.ic_subject_audition_null));
        tvAuditionNullA.setText("题库仅对学员开放");
        showPurchaseHint();
        tvAuditionNullC.setText("了解更多课程");
        tvTrialRetry.setVisibility(View.GONE);
    }

    /**
     * Only hides the loading indicator. The pull-to-refresh header is finished only in
     * onDataLoaded.
     */
    public void onRequestFailed(String error) {
        dismissLoading();
    }

    @SuppressLint("SetTextI18n")
    public void onDataLoaded(Object response) {
        dismissLoading();
        refreshLayout.finishRefresh();
        if (response instanceof HomeLoginBean) {
            HomeLoginBean loginBean = (HomeLoginBean) response;
            HomeLoginBean homeLoginBean = loginBean;
            int err = homeLoginBean.getErr();
            String msg = homeLoginBean.getMsg();
            // On err 0 the user data is saved with navigation flag false and the screen loads
            // again with the new session. Otherwise the server message is shown as a toast.
            if (err == 0) {
                UserDataBean userDataBean = homeLoginBean.getData();
                UserSessionHelper.saveUserAndNavigate(getActivity(), userDataBean, false);
                loadSubjectData();
            } else {
                ToastUtil.show(getContext(), msg);
            }
        } else {
            if (response instanceof SubjectTopBean) {
                SubjectTopBean subjectTopBean = (SubjectTopBean) response;
                if (subjectTopBean.getCode() == 0) {
                    if (subjectTopBean.getData() == null) {
                        return;
                    }
                    // total and err_count arrive as strings. total is shown as it is, and the
                    // correct count is the parsed difference: total "20" and err_count "3" give
                    // 17.
                    tv_subject_today_num.setText(subjectTopBean.getData().getTotal());
                    int right = Integer.valueOf(subjectTopBean.getData().getTotal()) - Integer.valueOf(subjectTopBean.getData().getErr_count());
                    BigDecimal rightCount = new BigDecimal(right);
                    BigDecimal total = new BigDecimal(subjectTopBean.getData().getTotal());
                    // nothing answered yet, so there is no rate to divide out
                    if (total.signum() == 0) {
                        tv_subject_today_accuracy.setText("0%");
                        return;
                    }
                    // Accuracy is (total - err_count) / total, divided at scale 4 with
                    // ROUND_HALF_UP, then multiplied by 100 and set to 2 places
                    // with the same mode. For example, total "20" and err_count "3" give 17 / 20 =
                    // 0.8500, which is shown as "85.00%". Rounding to 2 places also trims the long
                    // binary expansion that the round trip through double leaves behind.
                    double pass = rightCount.divide(total, 4, BigDecimal.ROUND_HALF_UP).doubleValue();
                    BigDecimal accuracy = new BigDecimal(pass);
                    accuracy = accuracy.multiply(new BigDecimal(100));
                    BigDecimal rate = accuracy.setScale(2, BigDecimal.ROUND_HALF_UP);
                    tv_subject_today_accuracy.setText(rate + "%");
                }
            } else if (response instanceof SubjectContinueBean) {
                SubjectContinueBean subjectContinueBean = (SubjectContinueBean) response;
                // A code other than 0, or null data, hides the continue row. Only a code-0
                // response with data shows it, with the exercise name.
                if (subjectContinueBean.getCode() == 0) {
                    if (subjectContinueBean.getData() == null) {
                        llSubjectContinue.setVisibility(View.GONE);
                        return;
                    }
                    continueData = subjectContinueBean.getData();
                    llSubjectContinue.setVisibility(View.VISIBLE);
                    tvSubjectContinue.setText(continueData.getName());
                } else {
                    llSubjectContinue.setVisibility(View.GONE);
                }
            } else {
                // Each type_id goes to the tile that opens the matching type in onViewClicked: 2
                // chapter, 1 collection, 3 record, 6 yue, 7 wrong, 8 exam. A rate of 40 reads
                // "已做40%". Other ids are ignored, and tiles with no entry keep their previous
                // text.
                if (response instanceof SubjectStatisticsBean) {
                    SubjectStatisticsBean subjectStatisticsBean = (SubjectStatisticsBean) response;
                    if (subjectStatisticsBean.getCode() == 0) {
                        if (subjectStatisticsBean.getData() == null) {
                            return;
                        }
                        List<SubjectStatisticsBean.DataBean> list = subjectStatisticsBean.getData();
                        if (list.size() > 0) {
                            for (int i = 0; i < subjectStatisticsBean.getData().size(); i++) {
                                if (list.get(i).getType_id() == 2) {
                                    tvSubjectChapterNum.setText("已做" + list.get(i).getRate() + "%");
                                } else if (list.get(i).getType_id() == 1) {
                                    tvSubjectCollectionNum.setText("已做" + list.get(i).getRate() + "%");
                                } else if (list.get(i).getType_id() == 3) {
                                    tvSubjectRecodeNum.setText("已做" + list.get(i).getRate() + "%");
                                } else if (list.get(i).getType_id() == 6) {
                                    tvSubjectYueNum.setText("已做" + list.get(i).getRate() + "%");
                                } else if (list.get(i).getType_id() == 7) {
                                    tvIcSubjectWrongNum.setText("已做" + list.get(i).getRate() + "%");
                                } else if (list.get(i).getType_id() == 8) {
                                    tvIcSubjectExamNum.setText("已做" + list.get(i).getRate() + "%");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the optional string arguments param1 and param2 when arguments exist.
        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Every return to the screen reloads, except the one resume marked by skipResumeRefresh after
     * a picker selection has already reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (skipResumeRefresh) {
            skipResumeRefresh = false;
        } else {
            loadSubjectData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.iv_exercises_subject_more, R.id.ll_subject_continue, R.id.fl_subject_chapter, R.id.fl_subject_collection, R.id.fl_subject_high_exam, R.id.fl_subject_higt_wrong, R.id.fl_subject_recode, R.id.fl_subject_yue, R.id.ll_subject_tab_coll, R.id.ll_subject_tab_record, R.id.ll_subject_tab_true, R.id.ll_subject_tab_wrong})
    public void onViewClicked(View view) {
        if (!DrawableSpanHelper.isClickAllowed()) {
            return;
        }
        int id = view.getId();
        Intent intent;
        switch (id) {
            case R.id.iv_exercises_subject_more:
                openCourseSelector();
                break;
            case R.id.ll_subject_continue:
                openDoExercises();
                break;
            // Each tile opens the bank list with the type string that matches the type_id its
            // progress text comes from.
            case R.id.fl_subject_chapter:
                intent = new Intent(getContext(), ExercisesBankListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.fl_subject_collection:
                intent = new Intent(getContext(), ExercisesBankListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.fl_subject_high_exam:
                intent = new Intent(getContext(), ExercisesBankListActivity.class);
                intent.putExtra("type", "8");
                startActivity(intent);
                break;
            case R.id.fl_subject_higt_wrong:
                intent = new Intent(getContext(), ExercisesBankListActivity.class);
                intent.putExtra("type", "7");
                startActivity(intent);
                break;
            case R.id.fl_subject_recode:
                intent = new Intent(getContext(), ExercisesBankListActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.fl_subject_yue:
                intent = new Intent(getContext(), ExercisesBankListActivity.class);
                intent.putExtra("type", "6");
                startActivity(intent);
                break;
            // Before any successful load, subjectId is still 0, so the id and name are read from
            // SharedPrefs and kept in the fields.
            case R.id.ll_subject_tab_coll:
                if (subjectId == 0) {
                    subjectId = SharedPrefs.getInstance(getContext())
                            .getInt(Constants.subjectTiSId);
                    subjectName = SharedPrefs.getInstance(getContext())
                            .getString(Constants.subjectTiSName);
                }
                intent = new Intent(getContext(), ExercisesCollectionActivity.class);
                intent.putExtra("sid", subjectId);
                intent.putExtra("sname", subjectName);
                startActivity(intent);
                break;
            case R.id.ll_subject_tab_record:
                goTo(ExercisesRecodeActivity.class);
                break;
            // Passes the project id from the last load. It stays 0 if no load has run yet.
            case R.id.ll_subject_tab_true:
                intent = new Intent(getContext(), ExercisesSimulatedExamActivity.class);
                intent.putExtra("p_id", this.projectId);
                startActivity(intent);
                break;
            case R.id.ll_subject_tab_wrong:
                goTo(ExercisesWrongActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The prefix "若需购买，请联系" has 8 characters, so both spans start at index 8 and cover only the
     * phone number. LinkMovementMethod is what lets the ClickableSpan receive taps. A transparent
     * highlight color removes the tap highlight.
     */
    public void showPurchaseHint() {
        String phone = Constants.PHONE;
        String string = "若需购买，请联系" + phone;
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#40B24D")),
                8, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAuditionNullB.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new PhoneDialSpan(), 8, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAuditionNullB.setText(style);
        tvAuditionNullB.setHighlightColor(
                ContextCompat.getColor(getContext(), R.color.transparent));
        tvAuditionNullB.setVisibility(View.VISIBLE);
    }

    /**
     * Launches the subject picker only when the stored project id is non-zero and appears in
     * proList. If it is 0, missing from the list, or proList is null, nothing happens.
     */
    public final void openCourseSelector() {
        int projectId = SharedPrefs.getInstance(getContext())
                .getInt(Constants.projectId);
        if (proList != null) {
            for (int i = 0; i < proList.size(); i++) {
                int projectId2 = proList.get(i).getId();
                if (projectId != 0 && projectId == projectId2) {
                    courseSubjectLauncher.launch(proList.size());
                    return;
                }
            }
        }
    }

    /**
     * Casts to LinearLayoutManager, so the RecyclerView must have one, as loadSubjectData sets up.
     * The scroller then animates toward the target position.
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
     * Tapping the number opens the dialer through ACTION_DIAL with Constants.PHONE filled in. The
     * user still has to place the call.
     */
    public class PhoneDialSpan extends ClickableSpan {
        public PhoneDialSpan() {
        }

        @Override
        public void onClick(View widget) {
            Intent phoneDial = new Intent();
            phoneDial.setAction(Intent.ACTION_DIAL);
            phoneDial.setData(Uri.parse("tel:" + Constants.PHONE));
            startActivity(phoneDial);
        }

        /**
         * Leaving this empty skips ClickableSpan's default link color and underline, so the number
         * keeps the green from the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

    }
}
