/*
 * Shows one class's study statistics for a chosen year: learning days, today's and total study
 * time, live replay count, duration and completion rate, plus exercise counts. refreshStatistics
 * sends two presenter requests. The data-panel request is keyed by class, project and courseYear;
 * the question-log request is keyed by project only. Both results come back through onDataLoaded,
 * which tells them apart by bean type. The class and project ids are read from the hosting
 * CourseRecodeInfoActivity on every call. The year popup changes courseYear and reloads, and the
 * lesson list cached from the last panel load feeds the live-record screen.
 */
package cn.evnono.edu.fragment.course.recode;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.presenter.CourseRecodeDataPresenter;

import cn.evnono.edu.R;
import cn.evnono.edu.activity.course.CourseRecodeInfoActivity;
import cn.evnono.edu.activity.course.LiveRecodeListActivity;
import cn.evnono.edu.base.BaseFragment;
import cn.evnono.edu.bean.FilterDataBean;
import cn.evnono.edu.bean.course.ClassAllRecodeBean;
import cn.evnono.edu.bean.exercises.ExerciseStatisticsBean;
import cn.evnono.edu.view.datafilter.FilterPopup;

import app.util.DateUtil;
import app.util.JsonUtil;
import util.ToastUtil;
import util.WindowUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程学习记录 数据
 */
public class CourseRecodeDataFragment extends BaseFragment {


    @BindView(R.id.tv_day)
    TextView tvDay;

    @BindView(R.id.tv_day_duration)
    TextView tvDayDuration;

    @BindView(R.id.tv_all_duration)
    TextView tvAllDuration;

    @BindView(R.id.tv_look_live)
    TextView tvLookLive;

    @BindView(R.id.tv_live_updated_ci)
    TextView tvLiveUpdatedCi;

    @BindView(R.id.tv_live_updated_duration)
    TextView tvLiveUpdatedDuration;

    @BindView(R.id.tv_live_updated_complete)
    TextView tvLiveUpdatedComplete;

    @BindView(R.id.tv_meaningful_drill_count)
    TextView tvMeaningfulDrillCount;

    @BindView(R.id.tv_overall_exercise_volume)
    TextView tvOverallExerciseVolume;

    @BindView(R.id.tv_recode_data_class)
    TextView tvRecodeDataClass;

    /**
     * Created in initData; refreshStatistics dereferences it, so initData has to run before any
     * refresh.
     */
    public CourseRecodeDataPresenter presenter;
    /**
     * Starts at 2025. initData replaces it with the newest entry of getYearList, and a confirmed
     * popup selection replaces it again.
     */
    public int courseYear = 2025;
    /**
     * Lessons from the last successful data-panel response. Null when the panel had no data, which
     * makes the live-record button show a toast instead of opening the list.
     */
    public List<ClassAllRecodeBean.Data.DataChild> lessons;
    /**
     * Last selection map confirmed in the popup. It is seeded with courseYear the first time the
     * popup opens and restored on every later opening.
     */
    public Map<String, List<String>> filterData;
    /**
     * Built lazily by the first toggleYearFilter call and reused after that.
     */
    public FilterPopup filterPopup;
    /**
     * Years offered in the popup, newest first, as returned by getYearList.
     */
    public List<Integer> years;

    /**
     * Casting the host activity throws ClassCastException if the fragment sits in another
     * activity. It throws NullPointerException once the fragment is detached, because getActivity
     * is then null.
     */
    public int getClassId() {
        return ((CourseRecodeInfoActivity) getActivity()).getClassId();
    }
    public int getProjectId() {
        return ((CourseRecodeInfoActivity) getActivity()).getProjectId();
    }

    /**
     * The two requests are independent and may answer in either order. A year change also
     * re-requests the question log, even though its parameters ignore the year.
     */
    public void refreshStatistics() {
        Map<String, Object> params = new HashMap<>();
        params.put("class_id", getClassId());
        params.put("project_id", getProjectId());
        params.put("course_year", courseYear);
        presenter.loadDataPanel(returnToken(), params);
        Map<String, Object> questionParams = new HashMap<>();
        questionParams.put("project_id", getProjectId());
        presenter.loadQuestionLog(returnToken(),questionParams);
    }

    /**
     * Counts down from the device's current year to 2025 inclusive. For example, a current year of
     * 2027 gives [2027, 2026, 2025]. A clock set before 2025 gives an empty list.
     */
    public List<Integer> getYearList() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<Integer> yearList = new ArrayList<>();
        while (currentYear >= 2025) {
            yearList.add(currentYear);
            currentYear--;
        }
        return yearList;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_course_recode_data;
    }

    @Override
    public void initData() {
        presenter = new CourseRecodeDataPresenter(this);
        years = getYearList();
        // With a non-empty list, the label and courseYear both follow the newest year and a click
        // opens the popup. With an empty list the label shows the device year, but courseYear
        // keeps its field value and no click listener is set, so the year cannot be changed.
        if (years.size() > 0) {
            courseYear = years.get(0);
            tvRecodeDataClass.setText(years.get(0).toString());
            tvRecodeDataClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleYearFilter(tvRecodeDataClass, years);
                }
            });
        } else {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            tvRecodeDataClass.setText(currentYear + "");
        }
    }

    @Override
    public void initView(View root) {
        tvLookLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached lessons are sent as JSON under the extra key "conetnt". The receiving
                // activity must read that exact key.
                if (lessons != null) {
                    String bean = JsonUtil.toJson(lessons);
                    Intent intent = new Intent(getContext(), LiveRecodeListActivity.class);
                    intent.putExtra("conetnt", bean);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getContext(), "您还未产生观看数据");
                }
            }
        });


    }


    public void refresh() {
        refreshStatistics();
    }

    /**
     * Every resume refetches both panels, so the figures are reloaded each time the fragment
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshStatistics();
    }

    /**
     * Routes a presenter result by its runtime type. A response whose code is not 0 is ignored,
     * and the views keep whatever they showed before.
     */
    public void onDataLoaded(Object data) {
        if(data instanceof ClassAllRecodeBean){
            ClassAllRecodeBean classAllRecodeBean = (ClassAllRecodeBean) data;
            if (classAllRecodeBean.getCode() == 0) {
                ClassAllRecodeBean.Data datas = classAllRecodeBean.getData();
                if (datas != null) {
                    // Each figure is a number followed by a unit. The number is enlarged 1.2x up
                    // to the last index of the unit, and the unit is shrunk to 0.9x. For example,
                    // learn_day 12 gives "12天": the number spans [0,2) and the unit spans [2,3).
                    String dayText = datas.getLearn_day() + "天";
                    SpannableString daySpannableString = new SpannableString(dayText);
                    RelativeSizeSpan daySpan = new RelativeSizeSpan(1.2f);
                    daySpannableString.setSpan(daySpan, 0, dayText.lastIndexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan unitSpan1 = new RelativeSizeSpan(0.9f);
                    daySpannableString.setSpan(unitSpan1,  dayText.lastIndexOf("天"),  dayText.lastIndexOf("天")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDay.setText(daySpannableString);
                    // The formatted text must contain "小时". Without it, lastIndexOf returns -1 and
                    // setSpan rejects the range. The +2 covers the unit's two characters.
                    String formatHours = DateUtil.formatHours(datas.getToday_second());
                    SpannableString formatHoursspan = new SpannableString(formatHours);
                    RelativeSizeSpan formatHourspan = new RelativeSizeSpan(1.2f);
                    formatHoursspan.setSpan(formatHourspan, 0, formatHours.lastIndexOf("小时"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan formathourunitSpan1 = new RelativeSizeSpan(0.9f);
                    formatHoursspan.setSpan(formathourunitSpan1, formatHours.lastIndexOf("小时"), formatHours.lastIndexOf("小时")+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDayDuration.setText(formatHoursspan);
                    String totalFormatHours = DateUtil.formatHours(datas.getTotal_second());
                    SpannableString totalHoursspan = new SpannableString(totalFormatHours);
                    RelativeSizeSpan totalHourspan = new RelativeSizeSpan(1.2f);
                    totalHoursspan.setSpan(totalHourspan, 0, totalFormatHours.lastIndexOf("小时"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan totalhourunitSpan1 = new RelativeSizeSpan(0.9f);
                    totalHoursspan.setSpan(totalhourunitSpan1, totalFormatHours.lastIndexOf("小时"), totalFormatHours.lastIndexOf("小时")+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAllDuration.setText(totalHoursspan);
                    String liveFormatHours = DateUtil.formatHours(datas.getLive_valid_duration());
                    SpannableString liveHoursspan = new SpannableString(liveFormatHours);
                    RelativeSizeSpan liveHourspan = new RelativeSizeSpan(1.2f);
                    liveHoursspan.setSpan(liveHourspan, 0, liveFormatHours.lastIndexOf("小时"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan livehourunitSpan1 = new RelativeSizeSpan(0.9f);
                    liveHoursspan.setSpan(livehourunitSpan1, liveFormatHours.lastIndexOf("小时"), liveFormatHours.lastIndexOf("小时")+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedDuration.setText(liveHoursspan);
                    // Example: live_back_count 7 gives "7课次". lastIndexOf is 1, so the number
                    // spans [0,1) and the two-character unit spans [1,3).
                    String liveCount = datas.getLive_back_count()+"课次";
                    SpannableString liveCountspan = new SpannableString(liveCount);
                    RelativeSizeSpan liveCountspa = new RelativeSizeSpan(1.2f);
                    liveCountspan.setSpan(liveCountspa, 0, liveCount.lastIndexOf("课次"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan livecountunitSpan1 = new RelativeSizeSpan(0.9f);
                    liveCountspan.setSpan(livecountunitSpan1, liveCount.lastIndexOf("课次"), liveCount.lastIndexOf("课次")+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedCi.setText(liveCountspan);
                    // Example: live_done_rate 85 gives "85%". The number spans [0,2) and the
                    // percent sign spans [2,3).
                    String liveDoneRate = datas.getLive_done_rate()+"%";
                    SpannableString liveDoneRatespan = new SpannableString(liveDoneRate);
                    RelativeSizeSpan liveDoneRatespa = new RelativeSizeSpan(1.2f);
                    liveDoneRatespan.setSpan(liveDoneRatespa, 0, liveDoneRate.lastIndexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan liveDoneRateunitSpan1 = new RelativeSizeSpan(0.9f);
                    liveDoneRatespan.setSpan(liveDoneRateunitSpan1, liveDoneRate.lastIndexOf("%"), liveDoneRate.lastIndexOf("%")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedComplete.setText(liveDoneRatespan);
                    // Kept for the live-record button, so it always reflects the most recent panel
                    // load.
                    lessons = datas.getLessons();
                } else {
                    // With no data, fixed zero texts use fixed offsets, one digit and then the
                    // unit. For example, "0小时" gets [0,1) for the digit and [1,3) for the unit.
                    // The exercise counts are left untouched here.
                    String dayText = "0天";
                    SpannableString daySpannableString = new SpannableString(dayText);
                    RelativeSizeSpan daySpan = new RelativeSizeSpan(1.2f);// 1.2表示放大1.2f
                    daySpannableString.setSpan(daySpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan unitSpan1 = new RelativeSizeSpan(0.9f);
                    daySpannableString.setSpan(unitSpan1, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDay.setText(daySpannableString);
                    String formatHours = "0小时";
                    SpannableString formatHoursspan = new SpannableString(formatHours);
                    RelativeSizeSpan formatHourspan = new RelativeSizeSpan(1.2f);// 1.2表示放大1.2f
                    formatHoursspan.setSpan(formatHourspan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan formathourunitSpan1 = new RelativeSizeSpan(0.9f);
                    formatHoursspan.setSpan(formathourunitSpan1, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvDayDuration.setText(formatHoursspan);
                    String totalFormatHours = "0小时";
                    SpannableString totalHoursspan = new SpannableString(totalFormatHours);
                    RelativeSizeSpan totalHourspan = new RelativeSizeSpan(1.2f);// 1.2表示放大1.2f
                    totalHoursspan.setSpan(totalHourspan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan totalhourunitSpan1 = new RelativeSizeSpan(0.9f);
                    totalHoursspan.setSpan(totalhourunitSpan1, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAllDuration.setText(totalHoursspan);
                    String liveFormatHours = "0小时";
                    SpannableString liveHoursspan = new SpannableString(liveFormatHours);
                    RelativeSizeSpan liveHourspan = new RelativeSizeSpan(1.2f);// 1.2表示放大1.2f
                    liveHoursspan.setSpan(liveHourspan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan livehourunitSpan1 = new RelativeSizeSpan(0.9f);
                    liveHoursspan.setSpan(livehourunitSpan1, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedDuration.setText(liveHoursspan);
                    String liveCount = "0课次";
                    SpannableString liveCountspan = new SpannableString(liveCount);
                    RelativeSizeSpan liveCountspa = new RelativeSizeSpan(1.2f);// 1.2表示放大1.2f
                    liveCountspan.setSpan(liveCountspa, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan livecountunitSpan1 = new RelativeSizeSpan(0.9f);
                    liveCountspan.setSpan(livecountunitSpan1, 1, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedCi.setText(liveCountspan);
                    String liveDoneRate = "0%";
                    SpannableString liveDoneRatespan = new SpannableString(liveDoneRate);
                    RelativeSizeSpan liveDoneRatespa = new RelativeSizeSpan(1.2f);// 1.2表示放大1.2f
                    liveDoneRatespan.setSpan(liveDoneRatespa, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    RelativeSizeSpan liveDoneRateunitSpan1 = new RelativeSizeSpan(0.9f);
                    liveDoneRatespan.setSpan(liveDoneRateunitSpan1, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLiveUpdatedComplete.setText(liveDoneRatespan);
                    // Clearing the cache makes the live-record button show the no-data toast
                    // instead of opening an empty list.
                    lessons =null;
                }
            }
        }else if(data instanceof ExerciseStatisticsBean){
            ExerciseStatisticsBean exerciseStatisticsBean = (ExerciseStatisticsBean) data;
            if (exerciseStatisticsBean.getCode() == 0) {
                if(exerciseStatisticsBean.getData()!=null){
                    ExerciseStatisticsBean.Data data1 = exerciseStatisticsBean.getData();
                    tvMeaningfulDrillCount.setText(String.valueOf(data1.getValid_count()));
                    tvOverallExerciseVolume.setText(String.valueOf(data1.getTotal()));

                }
            }
        }

    }

    /**
     * Errors are ignored, so every view keeps its last displayed value.
     */
    public void onError(String message) {

    }

    /**
     * Opens the year popup, or closes it if it is already showing. The popup is built only on a
     * call whose data is non-empty, so the first call needs a non-empty list.
     */
    public final void toggleYearFilter(TextView tvView, List<Integer> data) {
        // 切换筛选展开、收起
        if (null == filterPopup && data != null && data.size() > 0) {
            filterPopup = new FilterPopup<Integer>(getActivity(), "courese_year_recode", data, new FilterPopup.FilterListener() {
                @Override
                public void onConfirm(List<FilterDataBean.FilterDataModelList> selectData, Map<String, List<String>> mapSelectData) {
                    filterData = mapSelectData;
                    // An empty selection is ignored. Otherwise only the first selected item is
                    // used.
                    if (null == selectData || filterData.size() <= 0) {
                        return;
                    }
                    // 从选择中提取关键字
                    FilterDataBean.FilterDataModelList selectMode = selectData.get(0);
                    // The item's list id is parsed as the year, so it must be a numeric string, or
                    // parseInt throws NumberFormatException. Its list name becomes the label text
                    // before the reload.
                    courseYear = Integer.parseInt(selectMode.getList_id());
                    tvView.setText(selectMode.getList_name());
                    refreshStatistics();
                }

                @Override
                public void close() {
                    // Closing the popup restores full window brightness.
                    WindowUtil.setBackgroundAlpha(getActivity(), 1f);
                }
            });
        }
        // 显示或隐藏筛选
        if (!filterPopup.isShowing()) {
            // The first opening seeds the selection with the current courseYear under the popup's
            // defaultTitle, so that year appears selected. Later openings restore the map saved by
            // the last confirm.
            if (null == filterData) {
                filterData = new HashMap<>();
                List<String> dataKey = new ArrayList<>();
                dataKey.add("" + courseYear);
                filterData.put(filterPopup.defaultTitle, dataKey);
            }
            // 恢复筛选选中
            filterPopup.restoreSelection(filterData);
            // 显示
            filterPopup.showAtLocation(tvView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            // The window is dimmed to 0.6 while the popup shows. The dismiss branch and the close
            // callback both set it back to 1.
            WindowUtil.setBackgroundAlpha(getActivity(), 0.6f);
        } else {
            filterPopup.dismiss();
            WindowUtil.setBackgroundAlpha(getActivity(), 1f);
        }
    }
}
