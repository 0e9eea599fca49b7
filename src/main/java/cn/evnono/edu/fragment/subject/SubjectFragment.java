/*
 * Fragment behind a question-bank dashboard: each time it resumes, it reads a student flag from
 * SharedPrefs and either shows six practice tiles plus today's statistics, or a "students only"
 * panel with a dialable phone number. For students, refreshData asks the SubjectPresenter for the
 * enrolled projects and, when a subject id is stored, for that subject's data. Results come back
 * through handleResponse, which branches on the bean type: ProjectBean chooses the subject name to
 * show, SubjectTopBean fills today's accuracy and count, and SubjectStatisticsBean fills each
 * tile's completion rate. Each tile opens PreviousPastActivity with a type code that matches the
 * type_id used in the statistics.
 */
package cn.evnono.edu.fragment.subject;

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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evnono.edu.R;
import cn.evnono.edu.presenter.subject.SubjectPresenter;
import cn.evnono.edu.activity.my.TopicRecodeActivity;
import cn.evnono.edu.activity.subject.DoCollActivity;
import cn.evnono.edu.activity.subject.PreviousPastActivity;
import cn.evnono.edu.activity.subject.Wrong1Activity;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.base.Constants;
import cn.evnono.edu.bean.topic.ProjectBean;
import cn.evnono.edu.bean.topic.SubjectStatisticsBean;
import cn.evnono.edu.bean.topic.SubjectTopBean;
import app.util.DrawableSpanHelper;
import app.util.SharedPrefs;
import util.ToastUtil;
import app.util.JsonUtil;
import cn.evnono.edu.view.CountDownDayTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectFragment extends BaseFragment {

    /**
     * Completion labels for the six tiles; handleResponse fills each from the statistics entry
     * whose type_id equals that tile's type code.
     */
    @BindView(R.id.refuel)
    TextView refuel;
    @BindView(R.id.tv_ic_subject_collection_num)
    TextView tv_ic_subject_collection_num;
    @BindView(R.id.tv_ic_subject_chapter_num)
    TextView tv_ic_subject_chapter_num;
    @BindView(R.id.tv_ic_subject_yue_num)
    TextView tv_ic_subject_yue_num;
    @BindView(R.id.tv_ic_subject_recode_num)
    TextView tv_ic_subject_recode_num;
    @BindView(R.id.tv_ic_subject_wrong_num)
    TextView tv_ic_subject_wrong_num;
    @BindView(R.id.tv_ic_subject_exam_num)
    TextView tv_ic_subject_exam_num;

    /**
     * Tab row shown only for students; the view is also in the click list, where it just shows a
     * "not yet open" toast.
     */
    @BindView(R.id.ll_subject_tab_true)
    LinearLayout linMain;

    @BindView(R.id.fl_ic_subject_chapter)
    RelativeLayout fl_ic_subject_chapter;
    @BindView(R.id.fl_subject_yue)
    RelativeLayout fl_subject_yue;
    @BindView(R.id.fl_subject_collection)
    RelativeLayout fl_subject_collection;
    @BindView(R.id.fl_subject_recode)
    RelativeLayout fl_subject_recode;
    @BindView(R.id.fl_subject_higt_wrong)
    RelativeLayout fl_subject_higt_wrong;
    @BindView(R.id.fl_subject_high_exam)
    RelativeLayout fl_subject_high_exam;
    @BindView(R.id.rl_subject)
    RelativeLayout rlSubject;

    @BindView(R.id.tv_subjectt_name)
    TextView tvSubjecttName;
    //无视听课
    @BindView(R.id.course_audition_null_img)
    ImageView courseAuditionNullImg;
    @BindView(R.id.course_audition_null_texta)
    TextView courseAuditionNullTexta;
    @BindView(R.id.course_audition_null_textb)
    TextView courseAuditionNullTextb;
    @BindView(R.id.course_audition_null_textc)
    TextView courseAuditionNullTextc;
    @BindView(R.id.course_audition_null_rl)
    RelativeLayout courseAuditionNullRl;
    @BindView(R.id.trial_retry)
    TextView trialRetry;
    /**
     * Today's accuracy and question count; initData sets them to "0%" and "0" until a
     * SubjectTopBean arrives.
     */
    @BindView(R.id.tv_subject_today_accuracy)
    TextView tv_subject_today_accuracy;
    @BindView(R.id.tv_subject_today_num)
    TextView tv_subject_today_num;
    @BindView(R.id.tv_subject_phone)
    TextView tv_subject_phone;
    @BindView(R.id.tv_subject_time)
    CountDownDayTextView tv_subject_time;
    private SubjectPresenter presenter;

    private String mParam1;
    private String mParam2;

    /**
     * Project list from the latest successful ProjectBean response; it stays null until one
     * arrives, and selectProjectById reads it.
     */
    private List<ProjectBean.DataBean.TprojListBean> projectList;
    /**
     * Subject id copied from SharedPrefs in refreshData; 0 means no subject has been chosen yet.
     */
    private int subjectTypeId;
    private String projectName;

    public SubjectFragment() {

    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_subject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    protected void initView(View view) {
        // Keeps characters 0–2 and 7–10 of the stored phone, so "13812345678" is shown as
        // "138****5678". A stored value shorter than 11 characters makes substring throw.
        String s = SharedPrefs.getInstance(getContext()).getString(Constants.userphone);
        String front = s.substring(0, 3);
        String end = s.substring(7, 11);
        String mask = "****";
        String phone = front + mask + end;
        tv_subject_phone.setText(phone);
        // Posted so it runs after layout, when getWidth returns the measured width instead of 0.
        // All six tiles get the chapter tile's width and half of it as height, e.g. 500 gives
        // 500x250. The width/2 is integer division, so 501 also gives 250. Each cast assumes the
        // tile's parent is a LinearLayout.
        fl_ic_subject_chapter.post(new Runnable() {
            @Override
            public void run() {
                int width = fl_ic_subject_chapter.getWidth();
                float height = width / 2;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_ic_subject_chapter.getLayoutParams();
                params.width = width;
                params.height = (int) height;
                fl_ic_subject_chapter.setLayoutParams(params);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) fl_subject_collection.getLayoutParams();
                params2.width = width;
                params2.height = (int) height;
                fl_subject_collection.setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) fl_subject_recode.getLayoutParams();
                params3.width = width;
                params3.height = (int) height;
                fl_subject_recode.setLayoutParams(params3);

                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) fl_subject_yue.getLayoutParams();
                params4.width = width;
                params4.height = (int) height;
                fl_subject_yue.setLayoutParams(params4);

                LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) fl_subject_higt_wrong.getLayoutParams();
                params5.width = width;
                params5.height = (int) height;
                fl_subject_higt_wrong.setLayoutParams(params5);

                LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) fl_subject_high_exam.getLayoutParams();
                params6.width = width;
                params6.height = (int) height;
                fl_subject_high_exam.setLayoutParams(params6);
            }
        });

    }

    @Override
    protected void initData() {
        // refreshData and every later load go through this presenter.
        presenter = new SubjectPresenter(this);
        tv_subject_today_accuracy.setText("0%");
        tv_subject_today_num.setText("0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment comes back to the foreground, so changes made in the
        // activities it launched show up.
        refreshData();
    }

    private void refreshData() {
        // "1" shows the student dashboard; "2" or an empty value shows the students-only panel;
        // any other value leaves the views as they are.
        String isStu = SharedPrefs.getInstance(getActivity()).getString(Constants.is_stu);

        if (isStu.equals("1")) {
            linMain.setVisibility(View.VISIBLE);
            rlSubject.setVisibility(View.VISIBLE);
            //请求所有报读的subject
            showLoading();
            // The project list is always requested, but subject data only when a nonzero subject
            // id is stored. That id is sent under the key "sid".
            subjectTypeId = SharedPrefs.getInstance(getContext()).getInt(Constants.subjectTypeId);
            presenter.loadProjectList(returnToken());
            if (subjectTypeId != 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("sid", subjectTypeId);
                presenter.loadSubjectData(returnToken(), map);
            }
        } else if (isStu.equals("2")) {
            showNoAuditionView();
        } else if (TextUtils.isEmpty(isStu)) {
            showNoAuditionView();
        }
    }

    @OnClick({R.id.ll_subject_tab_coll, R.id.ll_subject_tab_record, R.id.ll_subject_tab_true,
            R.id.ll_subject_tab_wrong, R.id.fl_ic_subject_chapter, R.id.fl_subject_collection,
            R.id.fl_subject_recode, R.id.fl_subject_higt_wrong,
            R.id.fl_subject_high_exam, R.id.fl_subject_yue,R.id.tv_subjectt_name})
    public void onViewClicked(View view) {
        // A click is dropped when DrawableSpanHelper.isClickAllowed returns false.
        if (!DrawableSpanHelper.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_subjectt_name:
                //选择专业
                selectProjectById();
                break;
            // Type codes: chapter "2", collection "1", yue "6", recode "3", high wrong "7", high
            // exam "8". These are the same numbers handleResponse matches as type_id.
            case R.id.fl_ic_subject_chapter:
                Intent intent2 = new Intent(getContext(), PreviousPastActivity.class);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
            case R.id.fl_subject_collection:
                Intent intent3 = new Intent(getContext(), PreviousPastActivity.class);
                intent3.putExtra("type", "1");
                startActivity(intent3);

                break;
            case R.id.fl_subject_yue:
                Intent intent4 = new Intent(getContext(), PreviousPastActivity.class);
                intent4.putExtra("type", "6");
                startActivity(intent4);
                break;
            case R.id.fl_subject_recode:
                Intent intent5 = new Intent(getContext(), PreviousPastActivity.class);
                intent5.putExtra("type", "3");
                startActivity(intent5);
                break;
            case R.id.fl_subject_higt_wrong:
                Intent intent6 = new Intent(getContext(), PreviousPastActivity.class);
                intent6.putExtra("type", "7");
                startActivity(intent6);
                break;
            case R.id.fl_subject_high_exam:
                Intent intent7 = new Intent(getContext(), PreviousPastActivity.class);
                intent7.putExtra("type", "8");
                startActivity(intent7);
                break;
            // Uses the cached id, or else rereads the stored one. Either way it is passed as
            // "sid", even if it is still 0.
            case R.id.ll_subject_tab_coll:
                if (subjectTypeId != 0) {
                    Intent intent = new Intent(getContext(), DoCollActivity.class);
                    intent.putExtra("sid", subjectTypeId);
                    startActivity(intent);
                } else {
                    subjectTypeId = SharedPrefs.getInstance(getContext()).getInt(Constants.subjectTypeId);
                    Intent intent1 = new Intent(getContext(), DoCollActivity.class);
                    intent1.putExtra("sid", subjectTypeId);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_subject_tab_record:
                goTo(TopicRecodeActivity.class);
                break;
            case R.id.ll_subject_tab_true:
                ToastUtil.show(getContext(), "暂未开放，敬请期待");
                break;
            case R.id.ll_subject_tab_wrong:
                goTo(Wrong1Activity.class);
                break;
        }
    }

    public void handleResponse(Object object) {
        // Runs first for every response type, so the loading indicator closes as soon as any of
        // the requests answers.
        dismissLoading();
        if (object instanceof ProjectBean) {

            ProjectBean bean = (ProjectBean) object;
            if (bean.getErr() == 0) {
                if (bean.getData() == null) {
                    return;
                }
                //上次所学
                ProjectBean.DataBean data = bean.getData();
                // Return value is discarded.
                data.getFist_topic();
                //已择专业
                List<ProjectBean.DataBean.TprojListBean> tproj_list = data.getTproj_list();
                projectList = tproj_list;
                // An empty or null project list changes nothing on screen. Otherwise the whole
                // data object is stored as JSON under TOPICPROJECTJSON.
                if (projectList != null && projectList.size() > 0) {
                    String topicJson = JsonUtil.toJson(data);
                    SharedPrefs.getInstance(getContext()).putString(Constants.TOPICPROJECTJSON, topicJson);
                    //跳转专业
                    int subjectTypePid = 0;
                    String subjectName = SharedPrefs.getInstance(getContext()).getString(Constants.subjectTypeName);
                    int subjectId = SharedPrefs.getInstance(getContext()).getInt(Constants.subjectTypeId);
                    int isSameCount = 0;
                    // Searches every project's subjects for the stored subject id. The inner break
                    // stops at the first match within a project, but the outer loop goes on. If
                    // the id appears in several projects, each match updates the label, and
                    // projectName ends up as the last matching project's name. isSameCount counts
                    // the matching projects.
                    for (int j = 0; j < projectList.size(); j++) {
                        ProjectBean.DataBean.TprojListBean tprojListBean = projectList.get(j);
                        if (tprojListBean != null) {
                            if (tprojListBean.getSubject_list() != null) {
                                for (int i = 0; i < tprojListBean.getSubject_list().size(); i++) {
                                    ProjectBean.DataBean.TprojListBean.SubjectListBean subjectListBean = tprojListBean.getSubject_list().get(i);
                                    //我所学专业
                                    int s_id = subjectListBean.getS_id();
                                    if (s_id == subjectId) {
                                        isSameCount++;
                                        String exam_at = tprojListBean.getExam_at();
                                        projectName = tprojListBean.getName();
                                        if (subjectListBean != null) {
                                            subjectName = subjectListBean.getS_name();
                                            subjectTypePid = subjectListBean.getS_pid();
                                            showSubjectName(subjectTypePid, s_id, projectName, subjectName);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A match with a nonzero stored id ends the handling here. Otherwise the code
                    // falls back to the first project.
                    if (isSameCount != 0 && subjectId != 0) {
                        return;
                    }
                    // exam_at is read here and in the loop above, but neither value is used in
                    // this method.
                    String exam_at = projectList.get(0).getExam_at();
                    projectName = projectList.get(0).getName();
                    List<ProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list = projectList.get(0).getSubject_list();
                    if (subject_list == null) {
                        return;
                    }
                    // Leaves subjectName as the matching subject's name, or else the last one
                    // checked. This point is reached only when nothing matched or the stored id is
                    // 0. So isSelectSubject can only be true when the stored id is 0 and the first
                    // project has a subject whose s_id is 0.
                    boolean isSelectSubject = false;
                    if (subject_list.size() > 0) {
                        for (int i = 0; i < subject_list.size(); i++) {
                            int sId = subject_list.get(i).getS_id();
                            subjectName = subject_list.get(i).getS_name();
                            isSelectSubject = (subjectId == sId);
                            if (isSelectSubject) {
                                break;
                            }
                        }
                    }
                    if (isSelectSubject) {
                        tvSubjecttName.setText(subjectName);
                    } else {
                        // Shows the first subject of the first project. The chosen ids stay in
                        // locals and are not written back to SharedPrefs here. An empty subject
                        // list leaves the label unchanged.
                        if (subject_list.size() > 0) {
                            subjectName = subject_list.get(0).getS_name();
                            subjectId = subject_list.get(0).getS_id();
                            subjectTypePid = subject_list.get(0).getS_pid();
                            showSubjectName(subjectTypePid, subjectId, projectName, subjectName);
                        }
                    }
                }
            }
        } else if (object instanceof SubjectTopBean) {
            SubjectTopBean bean = (SubjectTopBean) object;
            if (bean.getCode() == 0) {
                if (bean != null && bean.getData() != null) {
                    // total and err_count are parsed from strings; a non-numeric value throws
                    // NumberFormatException.
                    int total = Integer.valueOf(bean.getData().getTotal());
                    int i = total - Integer.valueOf(bean.getData().getErr_count());
                    ///准确率
                    if (total == 0) {
                        tv_subject_today_accuracy.setText("0%");
                    } else {
                        // Worked example: total 3 and err_count 1 give i = 2. 2/3 rounded half-up
                        // to 4 places is 0.6667. Times 100 and set to scale 2, that shows as
                        // "66.67%".
                        double accuracy = new BigDecimal(i).divide(new BigDecimal(bean.getData().getTotal()), 4, BigDecimal.ROUND_HALF_UP).doubleValue();
                        BigDecimal accuracyDecimal = new BigDecimal(accuracy);
                        BigDecimal multiply = accuracyDecimal.multiply(new BigDecimal(100));
                        BigDecimal bigDecimal = multiply.setScale(2, BigDecimal.ROUND_HALF_UP);
                        tv_subject_today_accuracy.setText(bigDecimal + "%");
                    }
                    ///今日做题量
                    tv_subject_today_num.setText(bean.getData().getTotal());
                }
            }
        } else if (object instanceof SubjectStatisticsBean) {
            SubjectStatisticsBean bean = (SubjectStatisticsBean) object;
            // Entries with a type_id outside 1, 2, 3, 6, 7 and 8 are ignored. Each matching
            // entry's rate appears as "已做<rate>%".
            if (bean.getCode() == 0 && bean.getData() != null) {
                if (bean.getData().size() > 0) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        SubjectStatisticsBean.DataBean dataBean = bean.getData().get(i);
                        if (dataBean.getType_id() == 2) {
                            tv_ic_subject_chapter_num.setText("已做" + dataBean.getRate() + "%");
                        } else if (dataBean.getType_id() == 1) {
                            tv_ic_subject_collection_num.setText("已做" + dataBean.getRate() + "%");
                        } else if (dataBean.getType_id() == 3) {
                            tv_ic_subject_recode_num.setText("已做" + dataBean.getRate() + "%");
                        } else if (dataBean.getType_id() == 6) {
                            tv_ic_subject_yue_num.setText("已做" + dataBean.getRate() + "%");
                        } else if (dataBean.getType_id() == 7) {
                            tv_ic_subject_wrong_num.setText("已做" + dataBean.getRate() + "%");
                        } else if (dataBean.getType_id() == 8) {
                            tv_ic_subject_exam_num.setText("已做" + dataBean.getRate() + "%");
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the label visible again, because showNoAuditionView hides it. Only the subjectName
     * argument reaches the view.
     */
    public void showSubjectName(int subjectTypePid, int subjectId, String projectName, String subjectName) {
        tvSubjecttName.setVisibility(View.VISIBLE);
        tvSubjecttName.setText(subjectName);
    }

    /**
     * 非学员时显示题库不可用的提示
     */
    public void showNoAuditionView() {
        Log.e("tag", "noListen: ");
        // Hides the student views and shows the empty panel in their place.
        tvSubjecttName.setVisibility(View.GONE);
        rlSubject.setVisibility(View.GONE);
        courseAuditionNullRl.setVisibility(View.VISIBLE);
        linMain.setVisibility(View.GONE);

        // Sets the clickable phone hint into text b, which is made visible a few steps later.
        showContactHint();
        courseAuditionNullImg.setBackground(getResources().getDrawable(R.mipmap.iv_no_wuti));
        courseAuditionNullTexta.setText("题库仅对学员开放");
        courseAuditionNullTextc.setText("了解更多课程");
        courseAuditionNullTextb.setVisibility(View.VISIBLE);
        trialRetry.setVisibility(View.GONE);
    }

    /**
     * 联系我转为拨打电话
     */
    public void showContactHint() {
        // Offset 8 is the length of the prefix "若需购买，请联系". Both the green color and the click span
        // therefore cover only the phone number.
        String hintText = "若需购买，请联系" + Constants.PHONE;
        SpannableStringBuilder style = new SpannableStringBuilder(hintText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#40B24D"));
        style.setSpan(colorSpan, 8, hintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        courseAuditionNullTextb.setMovementMethod(LinkMovementMethod.getInstance());
        style.setSpan(new PhoneCallSpan(), 8, hintText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseAuditionNullTextb.setText(style);
        // Sets the tap highlight to white.
        courseAuditionNullTextb.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    //拨打电话
    private class PhoneCallSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Looks up the stored projectId in projectList. Nothing is matched when projectList is null or
     * the stored id is 0.
     */
    private void selectProjectById() {
        List<ProjectBean.DataBean.TprojListBean> list = new ArrayList<>();
        int projectId = SharedPrefs.getInstance(getContext()).getInt(Constants.projectId);
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                int id = projectList.get(i).getId();
                if (projectId != 0 && projectId == id) {
                    list.add(projectList.get(i));
                    return;
                }
            }
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request 1000 with result code 200. It refreshes when the "result" extra
        // is a non-empty list whose first element is non-null. The refresh then reads its values
        // from SharedPrefs, not from that list.
        if (requestCode == 1000 && resultCode == 200) {
            List<ProjectBean.DataBean.TprojListBean> result = (List<ProjectBean.DataBean.TprojListBean>) data.getSerializableExtra("result");
            if (result != null && result.size() > 0 && result.get(0) != null) {
                refreshData();
            }
        }
    }
}
